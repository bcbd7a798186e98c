// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): it starts, and hands out an ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Starts the SDK after init; success() is called once it runs. */
    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(4000, "init first");
            return;
        }
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
