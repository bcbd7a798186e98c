// Stand-in for XUI (not served here): a button;
// only the type, which the app's bindings name.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
