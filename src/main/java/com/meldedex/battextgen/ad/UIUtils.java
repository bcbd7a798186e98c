/*
 * Converts the screen width from pixels to density-independent pixels.
 */
package com.meldedex.battextgen.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public final class UIUtils {

    private UIUtils() {
    }

    /**
     * @return 屏幕宽度(dp)
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Dividing by density turns pixels into dp, e.g. 1080 px at density 2.75 gives about 392.7
        // dp.
        return metrics.widthPixels / metrics.density;
    }
}
