/*
 * Request listener with separate hooks for a result object, failure text, and a coded system
 * error.
 */
package com.valrenix.okhttplib.okhttp;

public interface OkUiCallBack {
    /**
     * 请求成功至逻辑处
     */
    void onComplete(Object o);

    /**
     * 请求失败
     */
    void onFail(String error);

    /**
     * 系统错误反馈
     */
    void onSysFail(int error, String sysErrorMsg);
}
