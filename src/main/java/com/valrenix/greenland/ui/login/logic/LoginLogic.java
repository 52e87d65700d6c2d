/*
 * Sends the login GET through OkHttpService with itself as the callback, asking for a LoginResp.
 * It then turns the reply into one call on the stored LoginCallBack: postLoginSuccess when the
 * code is the string "0", and postLoginFailed with the server message otherwise. When the request
 * itself fails, it calls onSysError.
 */
package com.valrenix.greenland.ui.login.logic;

import android.content.Context;

import com.valrenix.greenland.ui.BaseLogic;
import com.valrenix.greenland.ui.login.beans.LoginResp;
import com.valrenix.greenland.ui.login.callback.LoginCallBack;
import com.valrenix.okhttplib.okhttp.OkHttpService;

public class LoginLogic extends BaseLogic {

    private LoginCallBack callBack;

    //上下文对象
    private Context mContext;

    public LoginLogic(Context context, LoginCallBack callBack) {
        mContext = context;
        this.callBack = callBack;
    }

    public void putLogin(String url) {
        OkHttpService.doGet(url, this, LoginResp.class, mContext);
    }

    @Override
    public void onComplete(Object response) {
        // Replies of any other type are dropped with no callback.
        if (response instanceof LoginResp) {
            LoginResp loginResp = (LoginResp) response;
            if (loginResp.getCode().equals("0")) {
                callBack.postLoginSuccess(loginResp);
            } else {
                callBack.postLoginFailed(loginResp.getMsg());
            }
        }
    }

    @Override
    public void onFail(String result) {
        super.onFail(result);
        callBack.onSysError(result);
    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
