// Stand-in for XUI (not served here): a text view;
// only the type, which the app's bindings name.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class XUIAlphaTextView extends AppCompatTextView {
    public XUIAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
