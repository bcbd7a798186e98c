// Stand-in for XUI (not served here): a list row with a title and a detail text.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XUICommonListItemView extends LinearLayout {
    private final TextView textView;
    private final TextView detailView;
    private int accessoryType;

    public XUICommonListItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        detailView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(detailView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        detailView.setGravity(Gravity.END);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setDetailText(CharSequence text) {
        detailView.setText(text);
    }

    /** What the row shows at its right end (0: nothing). */
    public void setAccessoryType(int type) {
        accessoryType = type;
    }
}
