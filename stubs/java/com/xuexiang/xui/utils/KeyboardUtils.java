// Stand-in for XUI (not served here): key helpers.
package com.xuexiang.xui.utils;

import android.view.KeyEvent;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** False for the back and home keys, which a screen using it then ignores. */
    public static boolean onDisableBackKeyDown(int keyCode) {
        return keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME;
    }
}
