/*
 * Shows short toasts through the application instance; when no instance is set yet, the message is
 * dropped without notice.
 */
package com.valrenix.greenland.utils;

import android.widget.Toast;

import com.valrenix.greenland.GlApplication;

/**
 * 不需要传 Context 的 Toast，使用应用的 Context
 */
public class ToastUtils {

    public static void showToast(String msg) {
        GlApplication app = GlApplication.getInstance();
        if (app == null) {
            return;
        }
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }
}
