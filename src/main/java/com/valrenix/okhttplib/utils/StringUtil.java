package com.valrenix.okhttplib.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null 或 "" 时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
