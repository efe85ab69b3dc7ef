package com.dallavex.frame.mylibrary.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    public static Date calendarToData(Calendar calendar) {
        return calendar.getTime();
    }

    /**
     * Formats a Unix time in seconds given as text, e.g. ("1700000000", "yyyy-MM-dd") gives
     * "2023-11-15". Empty text gives ""; text that is not a number is returned unchanged.
     */
    public static String getDateToString(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        long value;
        try {
            value = Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return seconds;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(value * 1000L));
    }
}
