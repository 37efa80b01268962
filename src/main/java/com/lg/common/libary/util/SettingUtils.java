/*
 * Opens a named SharedPreferences file once at construction and reads strings from it, falling
 * back to the caller's default for an absent key.
 */
package com.lg.common.libary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file.
 */
public class SettingUtils {
    private final SharedPreferences mPreferences;

    public SettingUtils(Context context, String fileName, int mode) {
        mPreferences = context.getSharedPreferences(fileName, mode);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }
}
