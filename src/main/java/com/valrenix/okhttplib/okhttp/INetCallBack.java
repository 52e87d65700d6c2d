/*
 * Result listener that receives either a data object or an error string.
 */
package com.valrenix.okhttplib.okhttp;

/**
 * 网络请求回调
 */
public interface INetCallBack {
    public void onSuccess(Object data);
    public void onFail(String error);
}
