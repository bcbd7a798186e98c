// Stand-in for XUtil (not served here): press-twice-to-exit.
package com.xuexiang.xutil.common;

import android.os.SystemClock;

public final class ClickUtils {
    private static long lastPressTime;

    private ClickUtils() {
    }

    /** A first press calls onRetry(); a second within intervalMillis calls onExit(). */
    public static void exitBy2Click(long intervalMillis, OnClick2ExitListener listener) {
        long now = SystemClock.uptimeMillis();
        if (lastPressTime != 0 && now - lastPressTime < intervalMillis) {
            lastPressTime = 0;
            listener.onExit();
        } else {
            lastPressTime = now;
            listener.onRetry();
        }
    }

    public interface OnClick2ExitListener {
        /** After the first press. */
        void onRetry();

        /** After the second press: exit. */
        void onExit();
    }
}
