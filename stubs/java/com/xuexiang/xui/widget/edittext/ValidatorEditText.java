// Stand-in for XUI (not served here): a text box that checks its trimmed text against the
// layout's vet_regexp and shows vet_errorMessage when it does not match.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ValidatorEditText extends AppCompatEditText {
    private final String regexp;
    private final String errorMessage;

    public ValidatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        regexp = attribute(attrs, "vet_regexp");
        errorMessage = attribute(attrs, "vet_errorMessage");
    }

    private String attribute(AttributeSet attrs, String name) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                int res = attrs.getAttributeResourceValue(i, 0);
                return res != 0 ? getContext().getString(res) : attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    public String getInputValue() {
        return getText() == null ? "" : getText().toString().trim();
    }

    /** Validates the input: true when it matches (without a pattern: when it is not empty), else shows the error. */
    public boolean validate() {
        String value = getInputValue();
        boolean valid = regexp == null ? !value.isEmpty() : value.matches(regexp);
        setError(valid ? null : errorMessage);
        return valid;
    }
}
