// Stand-in for XUI (not served here): a list row with an optional left image, a title and a detail
// text (beside the title or below it), and an optional chevron at the right end. A view added to
// the row from outside lies over it.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XUICommonListItemView extends FrameLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;

    private final ImageView imageView;
    private final LinearLayout textLayout;
    private final TextView textView;
    private final TextView detailView;
    private final TextView accessoryView;

    public XUICommonListItemView(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        row.addView(imageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textLayout = new LinearLayout(context);
        textLayout.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(textLayout, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        textView = new TextView(context);
        detailView = new TextView(context);
        textLayout.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textLayout.addView(detailView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        detailView.setGravity(Gravity.END);
        accessoryView = new TextView(context);
        accessoryView.setText("›");
        accessoryView.setVisibility(GONE);
        row.addView(accessoryView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setDetailText(CharSequence text) {
        detailView.setText(text);
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getDetailTextView() {
        return detailView;
    }

    /** The image at the left end (null: none). */
    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /** HORIZONTAL: the detail text right of the title; VERTICAL: below it. */
    public void setOrientation(int orientation) {
        textLayout.setOrientation(orientation);
        LinearLayout.LayoutParams params = orientation == VERTICAL
                ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        detailView.setLayoutParams(params);
        detailView.setGravity(orientation == VERTICAL ? Gravity.START : Gravity.END);
    }

    /** What the row shows at its right end (0: nothing). */
    public void setAccessoryType(int type) {
        accessoryView.setVisibility(type == ACCESSORY_TYPE_CHEVRON ? View.VISIBLE : View.GONE);
    }
}
