/*
 * Holds the test and release server base addresses and the one the app uses.
 */
package com.valrenix.okhttplib.utils;

/**
 * Describe: 服务器地址
 */

public class SeverConstants {

    //测试服务器地址
    public static String TEST_SERVER_URL = "https://test.server.example";

    //正式服务器地址
    public static String RELEASE_SERVER_URL = "https://release.server.example";
    /**
     * Set once when the class is initialised, so reassigning RELEASE_SERVER_URL later does not
     * change it.
     */
    public final static String SERVER_URL = RELEASE_SERVER_URL;
}
