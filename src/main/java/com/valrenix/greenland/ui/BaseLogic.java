/*
 * Base for logic classes that take network callbacks: onFail logs the message and onSysFail
 * ignores its code, but both show the same network-error toast, and subclasses supply the Context.
 */
package com.valrenix.greenland.ui;

import android.content.Context;

import com.valrenix.greenland.utils.ToastUtils;
import com.valrenix.okhttplib.okhttp.OkUiCallBack;
import com.valrenix.okhttplib.utils.PdmLog;

public abstract class BaseLogic implements OkUiCallBack {

    public abstract Context getContext();

    @Override
    public void onFail(String message) {
        PdmLog.d(message);
        ToastUtils.showToast("网络错误，请稍候重试");
    }

    @Override
    public void onSysFail(int code, String methodName) {
        ToastUtils.showToast("网络错误，请稍候重试");
    }
}
