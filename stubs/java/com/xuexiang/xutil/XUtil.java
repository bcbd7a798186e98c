// Stand-in for XUtil (not served here): keeps the application context and the open activities.
package com.xuexiang.xutil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the application passed to init and tracks activities from create to destroy, so exitApp
 * finishes those still open.
 */
public final class XUtil {
    private static Application application;
    private static final ActivityLifecycleHelper LIFECYCLE = new ActivityLifecycleHelper();

    private XUtil() {
    }

    public static void init(Application app) {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(LIFECYCLE);
        }
        application = app;
        app.registerActivityLifecycleCallbacks(LIFECYCLE);
    }

    public static Context getContext() {
        // Gives null before init in this stub, unlike XUtil, which throws.
        return application;
    }

    public static ActivityLifecycleHelper getActivityLifecycleHelper() {
        return LIFECYCLE;
    }

    /** Exits the app: finishes every open activity. */
    public static void exitApp() {
        LIFECYCLE.exit();
    }

    /** Tracks the activities that are open. */
    public static final class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> activities = new ArrayList<>();

        /** Finishes every open activity. */
        public void exit() {
            for (Activity activity : new ArrayList<>(activities)) {
                activity.finish();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
