// Stand-in for XUI (not served here): a FrameLayout used as a card-like item root.
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XUIFrameLayout extends FrameLayout {
    public XUIFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
