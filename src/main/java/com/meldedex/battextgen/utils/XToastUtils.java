/*
 * Shows short toasts through the application context; success, error and info all show the same
 * plain toast.
 */
package com.meldedex.battextgen.utils;

import android.widget.Toast;

import com.xuexiang.xutil.XUtil;

/**
 * 消息提示
 */
public final class XToastUtils {

    private XToastUtils() {
    }

    public static void toast(CharSequence message) {
        // Needs XUtil to be initialised first, which MyApp does at startup.
        Toast.makeText(XUtil.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void success(CharSequence message) {
        toast(message);
    }

    public static void error(CharSequence message) {
        toast(message);
    }

    public static void info(CharSequence message) {
        toast(message);
    }
}
