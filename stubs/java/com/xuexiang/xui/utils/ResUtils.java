// Stand-in for XUI (not served here): resource lookups through the application context.
package com.xuexiang.xui.utils;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.xuexiang.xui.XUI;

public final class ResUtils {
    private ResUtils() {
    }

    /** A colour resource as a ColorStateList. */
    public static ColorStateList getColors(int colorRes) {
        return ContextCompat.getColorStateList(XUI.getContext(), colorRes);
    }

    /** A string-array resource. */
    public static String[] getStringArray(int arrayRes) {
        return XUI.getContext().getResources().getStringArray(arrayRes);
    }
}
