package com.valrenix.greenland.utils;

import com.valrenix.greenland.ui.login.beans.LoginResp;

/**
 * 应用内的全局常量和登录信息
 */
public class Constant {

    /**
     * 应用名，版本更新时使用
     */
    public static String appName = "greenland";

    /**
     * 登录成功后的用户信息，退出登录时置为 null
     */
    public static LoginResp mLoginInfo;
}
