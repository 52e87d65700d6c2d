package com.valrenix.greenland.utils;

import com.valrenix.okhttplib.utils.SeverConstants;

/**
 * 接口地址
 */
public class URLUtils {

    /**
     * 统一认证登录
     */
    public static String LOGIN_IN_URL = SeverConstants.SERVER_URL + "/sso_web/sdk/passport/login";
}
