// Stand-in for XUtil (not served here): JSON through Gson.
package com.xuexiang.xutil.net;

import com.google.gson.Gson;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /** The object as JSON. */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
