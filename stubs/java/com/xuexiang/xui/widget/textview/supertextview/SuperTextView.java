// Stand-in for XUI (not served here): a menu row with a left and a centre text, set by the
// layout attributes sLeftTextString and sCenterTextString.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;

public class SuperTextView extends LinearLayout {
    private final TextView leftView;
    private final TextView centerView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DensityUtils.dp2px(context, 48));
        int padding = DensityUtils.dp2px(context, 16);
        setPadding(padding, 0, padding, 0);
        // Only the left and centre texts are read from the layout; XUI's SuperTextView also shows
        // right, top and bottom texts (sRightTextString and others), which this stub ignores.
        leftView = addText(attribute(attrs, "sLeftTextString"), Gravity.START);
        centerView = addText(attribute(attrs, "sCenterTextString"), Gravity.CENTER);
    }

    private String attribute(AttributeSet attrs, String name) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                int res = attrs.getAttributeResourceValue(i, 0);
                return res != 0 ? getContext().getString(res) : attrs.getAttributeValue(i);
            }
        }
        return "";
    }

    private TextView addText(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(gravity | Gravity.CENTER_VERTICAL);
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public String getLeftString() {
        return leftView.getText().toString();
    }

    public String getCenterString() {
        return centerView.getText().toString();
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(v -> listener.onClick(this));
        return this;
    }

    public interface OnSuperTextViewClickListener {
        void onClick(SuperTextView superTextView);
    }
}
