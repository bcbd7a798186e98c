// Stand-in for XUI (not served here): a title bar with a back text on the left, the title, and
// text actions on the right, on the theme's colorPrimary unless the page sets its own background.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class TitleBar extends LinearLayout {
    private final TextView leftText;
    private final TextView centerText;
    private final List<TextView> actions = new ArrayList<>();
    private int actionTextColor = Color.WHITE;

    public TitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(ThemeUtils.resolveColor(context, androidx.appcompat.R.attr.colorPrimary));
        int padding = DensityUtils.dp2px(context, 12);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(DensityUtils.dp2px(context, 48));
        leftText = addText("返回", 0);
        centerText = addText("", 1);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    private TextView addText(CharSequence text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(DensityUtils.dp2px(getContext(), 8), 0, DensityUtils.dp2px(getContext(), 8), 0);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0,
                LayoutParams.MATCH_PARENT, weight));
        return view;
    }

    public TitleBar setTitle(CharSequence title) {
        centerText.setText(title);
        return this;
    }

    public TitleBar setLeftClickListener(OnClickListener listener) {
        leftText.setOnClickListener(listener);
        return this;
    }

    /** Hides the left back view. */
    public TitleBar disableLeftView() {
        leftText.setVisibility(GONE);
        return this;
    }

    /** The title's text colour. */
    public TitleBar setTitleColor(int color) {
        centerText.setTextColor(color);
        return this;
    }

    /** The text colour of the actions, those added and those to come. */
    public TitleBar setActionTextColor(int color) {
        actionTextColor = color;
        for (TextView action : actions) {
            action.setTextColor(color);
        }
        return this;
    }

    /** Adds the action as a text on the right. */
    public View addAction(Action action) {
        TextView view = addText(action.getText(), 0);
        view.setTextColor(actionTextColor);
        view.setOnClickListener(action::performAction);
        actions.add(view);
        return view;
    }

    public interface Action {
        String getText();

        void performAction(View view);
    }

    public abstract static class TextAction implements Action {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        @Override
        public String getText() {
            return text;
        }
    }
}
