// Stand-in for XUI (not served here): an image banner;
// only the type, which the app's bindings name.
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SimpleImageBanner extends FrameLayout {
    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
