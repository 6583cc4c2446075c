package com.dravotra.utils;

import android.content.Context;

/**
 * The same store as com.zenbetro.filepicker.util.CacheUtils (e.g. "textLen" is written here and
 * read there).
 */
public class CacheUtils {
    public static void setBoolean(Context context, String key, boolean value) {
        com.zenbetro.filepicker.util.CacheUtils.setBoolean(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return com.zenbetro.filepicker.util.CacheUtils.getInt(context, key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        com.zenbetro.filepicker.util.CacheUtils.setInt(context, key, value);
    }
}
