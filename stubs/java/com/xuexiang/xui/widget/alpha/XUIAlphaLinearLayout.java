// Stand-in for XUI (not served here): a linear layout;
// only the type, which the app's bindings name.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class XUIAlphaLinearLayout extends LinearLayout {
    public XUIAlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
