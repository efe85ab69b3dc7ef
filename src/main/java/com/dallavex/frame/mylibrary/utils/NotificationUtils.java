/*
 * Reports whether the user allows this app's notifications, using NotificationManagerCompat so one
 * call serves every API level.
 */
package com.dallavex.frame.mylibrary.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotificationUtils {

    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
