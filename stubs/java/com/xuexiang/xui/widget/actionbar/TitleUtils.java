// Stand-in for XUI (not served here): puts a title bar at the top of a page.
package com.xuexiang.xui.widget.actionbar;

import android.view.View;
import android.view.ViewGroup;

public final class TitleUtils {
    private TitleUtils() {
    }

    /** Adds a title bar with the title and a back action as the first child of root. */
    public static TitleBar addTitleBarDynamic(ViewGroup root, String title, View.OnClickListener back) {
        TitleBar titleBar = new TitleBar(root.getContext());
        titleBar.setTitle(title);
        titleBar.setLeftClickListener(back);
        root.addView(titleBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return titleBar;
    }
}
