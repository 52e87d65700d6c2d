/*
 * Holds a fixed key string and a mutable static LOGIN_TGC shared across the process.
 */
package com.valrenix.okhttplib.utils;

public class Constant {

    public static final String LANGLOD_HFT_INFO = "lan_gold";

    /**
     * 登录成功后，服务器返回的凭证信息
     */
    public static String LOGIN_TGC = "";


}
