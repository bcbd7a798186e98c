/*
 * Wraps one cached default MMKV store behind static methods for reading, writing and removing
 * values. init should run first: it initializes MMKV with the application context and caches the
 * default store, and otherwise getInstance fetches the store on first use. The typed getters fall
 * back to the caller's default when the store throws. put picks an encode overload from the
 * value's runtime type.
 */
package com.meldedex.battextgen.utils;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * MMKV相关实用工具类
 */
public final class MMKVUtils {

    private static MMKV instance;

    /**
     * Throwing here also blocks reflective instantiation of this static-only class.
     */
    private MMKVUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取value
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return boolean
     */
    public static boolean getBoolean(final String key, final boolean defaultValue) {
        try {
            // Any exception, including one thrown while obtaining the store, is printed and the
            // default is returned instead of propagating.
            return getInstance().getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * 获取value
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return int
     */
    public static int getInt(final String key, final int defaultValue) {
        try {
            return getInstance().getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * 获取value
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return long
     */
    public static long getLong(final String key, final long defaultValue) {
        try {
            return getInstance().getLong(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * 获取value
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return string
     */
    public static String getString(final String key, final String defaultValue) {
        try {
            return getInstance().getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static MMKV getInstance() {
        if (instance == null) {
            // The store is fetched only while the cache is empty, and later calls return the same
            // object.
            instance = MMKV.defaultMMKV();
        }
        return instance;
    }

    public static void init(Context context){
        // initialize must run before defaultMMKV can return a store.
        MMKV.initialize(context.getApplicationContext());
        instance=MMKV.defaultMMKV();
    }

    /**
     * 保存数据
     *
     * @param key   键
     * @param value 值
     * @return boolean
     */
    @SuppressWarnings("unchecked")
    public static boolean put(final String key, final Object value) {
        // A null value, or any type not matched below, writes nothing and returns false. Otherwise
        // the result of encode is returned.
        if (value instanceof Integer) {
            return getInstance().encode(key, (Integer) value);
        } else if (value instanceof Float) {
            return getInstance().encode(key, (Float) value);
        } else if (value instanceof String) {
            return getInstance().encode(key, (String) value);
        } else if (value instanceof Boolean) {
            return getInstance().encode(key, (Boolean) value);
        } else if (value instanceof Long) {
            return getInstance().encode(key, (Long) value);
        } else if (value instanceof Double) {
            return getInstance().encode(key, (Double) value);
        } else if (value instanceof Parcelable) {
            return getInstance().encode(key, (Parcelable) value);
        } else if (value instanceof byte[]) {
            return getInstance().encode(key, (byte[]) value);
        } else if (value instanceof Set) {
            // The cast cannot check element types at run time, hence the suppressed unchecked
            // warning. The elements are assumed to be Strings.
            return getInstance().encode(key, (Set<String>) value);
        }

        return false;
    }

    public static void remove(final String key) {
        // remove returns the store as a SharedPreferences.Editor, and apply is then called on it.
        getInstance().remove(key).apply();
    }

}
