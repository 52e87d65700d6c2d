/*
 * Login callback whose success and failure hooks are empty by default, so a subclass overrides
 * only the outcomes it needs.
 */
package com.valrenix.greenland.ui.login.callback;

import com.valrenix.greenland.ui.login.beans.LoginResp;
import com.valrenix.okhttplib.okhttp.BaseCallback;

public abstract class LoginCallBack implements BaseCallback {

    public void postLoginSuccess(LoginResp loginResp) {

    }

    public void postLoginFailed(String errorMsg) {

    }
}
