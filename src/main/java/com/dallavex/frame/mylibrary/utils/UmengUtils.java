/*
 * Reads the channel name from this app's manifest meta-data.
 */
package com.dallavex.frame.mylibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 渠道信息
 */
public class UmengUtils {

    /**
     * The application meta-data "UMENG_CHANNEL", or "" when it is absent.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                // Bundle.get also finds a numeric meta-data value, and String.valueOf turns it
                // into text, for example 1001 gives "1001".
                Object value = metaData.get("UMENG_CHANNEL");
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is logged and, like a missing key, gives "".
            e.printStackTrace();
        }
        return "";
    }
}
