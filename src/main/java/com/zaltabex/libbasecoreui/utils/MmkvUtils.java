/*
 * Typed get and save wrappers over the private SharedPreferences file mmkv_default, held in a
 * static field that only init sets, so init must run before any other call. Saves use apply, which
 * updates memory at once and writes to disk in the background.
 */
package com.zaltabex.libbasecoreui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * MMKV 风格的键值存储，数据保存在 SharedPreferences 中。
 */
public class MmkvUtils {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void save(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void save(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void save(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static String get(String key, String defaultValue) {
        // Returns defaultValue for a missing key; a key saved with another type throws
        // ClassCastException.
        return preferences.getString(key, defaultValue);
    }

    public static boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static int get(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static long get(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }
}
