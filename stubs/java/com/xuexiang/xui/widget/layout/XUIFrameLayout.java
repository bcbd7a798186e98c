// Stand-in for XUI (not served here): a frame layout (XUI's round corners and shadow not drawn).
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XUIFrameLayout extends FrameLayout {
    public XUIFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
