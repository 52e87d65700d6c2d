/*
 * Receives total and current counts, an error message, or the finished file.
 */
package com.valrenix.okhttplib.okhttp;

import java.io.File;

public interface DownLoadFileCallBack {
    void onSuccess(long total, long current);

    void onFail(String error);

    void onDownLoadFinish(File file);
}
