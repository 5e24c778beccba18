/*
 * Thin wrappers over private SharedPreferences files. Each call opens the named file, then either
 * reads one key with a fixed default or writes one key and commits at once. Because commit is
 * synchronous, every write blocks the calling thread until the file is saved, and its success
 * result is discarded.
 */
package com.velritor.eds.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具，第二个参数为 preferences 文件名
 */
public class PreferenceHelper {

    private static SharedPreferences getSp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * @return 不存在时返回 null
     */
    public static String readString(Context context, String fileName, String key) {
        return getSp(context, fileName).getString(key, null);
    }

    /**
     * 不存在时返回 0
     */
    public static int readInt(Context context, String fileName, String key) {
        return getSp(context, fileName).getInt(key, 0);
    }

    public static float readFloat(Context context, String fileName, String key) {
        // A missing key reads as 0f. This pairs with write(double), which stores a float.
        return getSp(context, fileName).getFloat(key, 0f);
    }

    public static boolean readBoolean(Context context, String fileName, String key) {
        // A missing key gives false.
        return readBoolean(context, fileName, key, false);
    }

    public static boolean readBoolean(Context context, String fileName, String key, boolean defValue) {
        return getSp(context, fileName).getBoolean(key, defValue);
    }

    public static void write(Context context, String fileName, String key, String value) {
        getSp(context, fileName).edit().putString(key, value).commit();
    }

    public static void write(Context context, String fileName, String key, int value) {
        getSp(context, fileName).edit().putInt(key, value).commit();
    }

    public static void write(Context context, String fileName, String key, boolean value) {
        getSp(context, fileName).edit().putBoolean(key, value).commit();
    }

    /**
     * 金额以 float 保存，用 readFloat 读取
     */
    public static void write(Context context, String fileName, String key, double value) {
        // The float cast keeps about seven significant digits, so large amounts can read back
        // changed; for example, 12345678.91 returns 1.2345679E7.
        getSp(context, fileName).edit().putFloat(key, (float) value).commit();
    }

    public static void remove(Context context, String fileName, String key) {
        // Removing a missing key has no effect.
        getSp(context, fileName).edit().remove(key).commit();
    }
}
