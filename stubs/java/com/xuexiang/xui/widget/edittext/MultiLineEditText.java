// Stand-in for XUI (not served here): a multi-line text box; it holds its whole text.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

public class MultiLineEditText extends AppCompatEditText {
    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setGravity(Gravity.TOP | Gravity.START);
    }

    public String getContentText() {
        return getText() == null ? "" : getText().toString();
    }

    public void setContentText(String text) {
        setText(text);
    }
}
