/*
 * Forwards verbose, debug and error messages to android.util.Log behind one switch; String.valueOf
 * turns a null message into the text "null" instead of failing.
 */
package com.dallavex.frame.mylibrary.utils;

import android.util.Log;

/**
 * android.util.Log 的包装；isDebug 为 false 时不输出
 */
public class LogUtils {

    public static boolean isDebug = true;

    public static void v(String tag, String msg) {
        if (isDebug) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }
}
