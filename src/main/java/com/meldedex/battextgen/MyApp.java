/*
 * Initializes the utility, UI, routing and key-value storage libraries once per process start, so
 * they are ready before any activity or fragment uses them.
 */
package com.meldedex.battextgen;

import android.app.Application;

import com.meldedex.battextgen.utils.MMKVUtils;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;

/**
 * 应用入口：初始化各基础库
 */
public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        XUtil.init(this);
        XUI.init(this);
        XRouter.init(this);
        MMKVUtils.init(this);
    }
}
