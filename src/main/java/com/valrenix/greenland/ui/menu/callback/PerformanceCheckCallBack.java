/*
 * Abstract callback whose performance-list success and failure hooks default to no-ops, so
 * subclasses override only the outcomes they handle.
 */
package com.valrenix.greenland.ui.menu.callback;

import com.valrenix.greenland.ui.menu.beans.PerformanceListResp;
import com.valrenix.okhttplib.okhttp.BaseCallback;

public abstract class PerformanceCheckCallBack implements BaseCallback{

    public void getPerformanceListSuccess(PerformanceListResp resq) {
    }

    public void getPerformanceListFailed(String error){

    }
}
