/*
 * A single hook that reports a system-level error message.
 */
package com.valrenix.okhttplib.okhttp;

public interface BaseCallback {
    void onSysError(String sysErrorMsg);
}
