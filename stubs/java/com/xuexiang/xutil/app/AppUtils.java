// Stand-in for XUtil (not served here): this app's package name and version.
package com.xuexiang.xutil.app;

import android.content.pm.PackageManager;

import com.xuexiang.xutil.XUtil;

public final class AppUtils {
    private AppUtils() {
    }

    /** The package name. */
    public static String getAppPackageName() {
        return XUtil.getContext().getPackageName();
    }

    /** The version name, "" when it can't be read. */
    public static String getAppVersionName() {
        try {
            return XUtil.getContext().getPackageManager().getPackageInfo(getAppPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
