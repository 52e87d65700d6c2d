/*
 * Formats a Date as year-month-day text with the China locale; both methods give the same result,
 * e.g. 5 March 2024 becomes "2024-03-05".
 */
package com.valrenix.greenland.utils.wedget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。两种格式都以 "yyyy-MM" 开头，调用者按位置截取年（0-4）和月（5-7）。
 */
public class DateFormatUtils {

    /**
     * 报表日期，例如 "2024-03-05"
     */
    public static String getTime(Date date) {
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state and
        // must not be shared across threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 年月日，例如 "2024-03-05"
     */
    public static String getYearMonthDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
