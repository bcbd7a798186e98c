// Stand-in for XUI (not served here): theme attribute lookups.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.TypedArray;

public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The colour the context's theme gives the attribute, 0 when it gives none. */
    public static int resolveColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }
}
