/*
 * Keeps whether the user accepted the privacy terms as a boolean in the key-value store; an unset
 * value reads as not agreed.
 */
package com.meldedex.battextgen.utils;

/**
 * 应用设置
 */
public final class SettingUtils {

    private static final String KEY_IS_AGREE_PRIVACY = "key_is_agree_privacy";

    private SettingUtils() {
    }

    /**
     * @return 是否已同意隐私协议
     */
    public static boolean isAgreePrivacy() {
        return MMKVUtils.getBoolean(KEY_IS_AGREE_PRIVACY, false);
    }

    public static void setIsAgreePrivacy(boolean isAgreePrivacy) {
        MMKVUtils.put(KEY_IS_AGREE_PRIVACY, isAgreePrivacy);
    }
}
