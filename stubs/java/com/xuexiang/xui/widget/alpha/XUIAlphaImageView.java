// Stand-in for XUI (not served here): an image view;
// only the type, which the app's bindings name.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class XUIAlphaImageView extends AppCompatImageView {
    public XUIAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
