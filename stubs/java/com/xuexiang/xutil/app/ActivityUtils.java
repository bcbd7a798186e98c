// Stand-in for XUtil (not served here): starts activities from the application context.
package com.xuexiang.xutil.app;

import android.content.Intent;

import com.xuexiang.xutil.XUtil;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Starts the activity class in a new task. */
    public static void startActivity(Class<?> activity) {
        Intent intent = new Intent(XUtil.getContext(), activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        XUtil.getContext().startActivity(intent);
    }
}
