/*
 * Holds a single whitespace-aware emptiness check; trim removes only characters up to U+0020.
 */
package com.valrenix.greenland.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null、"" 或只有空白时为 true（例如搜索框里只输入了空格）
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
