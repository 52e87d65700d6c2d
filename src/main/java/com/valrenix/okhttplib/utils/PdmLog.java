/*
 * Writes debug messages to Logcat under one tag, logging the text "null" for a null message.
 */
package com.valrenix.okhttplib.utils;

import android.util.Log;

/**
 * 调试日志，统一使用 TAG "PdmLog"
 */
public class PdmLog {

    private static final String TAG = "PdmLog";

    public static void d(String msg) {
        Log.d(TAG, msg == null ? "null" : msg);
    }
}
