/*
 * Reports file progress as byte counts, the finished file, or a failure message.
 */
package com.valrenix.okhttplib.okhttp;

import java.io.File;

/**
 * 文件进度回调
 */

public interface FileProgressCallBack {
    void fileProgressChange(long numBytes, long totalBytes);
    void fileFinishDownLoad(File file);

    void fileProgressFailed(String error);

}
