// Stand-in for XUtil (not served here): press-twice-to-exit.
package com.xuexiang.xutil.common;

import android.os.SystemClock;

public final class ClickUtils {
    private static long lastPressTime;

    private ClickUtils() {
    }

    /** A first press calls i(); a second within intervalMillis calls c(). */
    public static void b(long intervalMillis, OnClick2ExitListener listener) {
        long now = SystemClock.uptimeMillis();
        if (lastPressTime != 0 && now - lastPressTime < intervalMillis) {
            lastPressTime = 0;
            listener.c();
        } else {
            lastPressTime = now;
            listener.i();
        }
    }

    public interface OnClick2ExitListener {
        /** After the first press. */
        void i();

        /** After the second press: exit. */
        void c();
    }
}
