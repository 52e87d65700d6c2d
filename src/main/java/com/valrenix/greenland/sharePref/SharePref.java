/*
 * Wraps one SharedPreferences file opened in private mode, with string and boolean getters and
 * setters. Setters call apply, so they return at once and write to disk in the background, while
 * later reads through the same preferences already see the new value.
 */
package com.valrenix.greenland.sharePref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的简单封装。未指定文件名时使用默认文件 "greenland_pref"。
 */
public class SharePref {

    private static final String DEFAULT_NAME = "greenland_pref";

    private SharedPreferences mPreferences;

    public SharePref(Context context) {
        this(context, DEFAULT_NAME);
    }

    public SharePref(Context context, String fileName) {
        mPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 没有该 key 时返回 ""，不返回 null
     */
    public String getStringValue(String key) {
        return mPreferences.getString(key, "");
    }

    public void setStringValue(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * Unlike getStringValue, the caller chooses the default, which is returned when the key is
     * missing.
     */
    public boolean getBooleanValue(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
