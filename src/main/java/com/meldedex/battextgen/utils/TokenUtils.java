/*
 * Logging out deletes the stored token entry from the key-value store.
 */
package com.meldedex.battextgen.utils;

/**
 * 登录凭证
 */
public final class TokenUtils {

    private static final String KEY_TOKEN = "key_token";

    private TokenUtils() {
    }

    /**
     * 退出登录：清除凭证
     */
    public static void handleLogout() {
        MMKVUtils.remove(KEY_TOKEN);
    }
}
