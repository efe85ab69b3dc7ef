/*
 * Holds an enable flag for one activity and, while the flag is set, colours that window's status
 * bar from a color resource.
 */
package com.dallavex.frame.mylibrary.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/**
 * 状态栏着色：启用后把状态栏设为给定颜色资源。
 */
public class SystemBarTintManager {

    public final Activity activity;
    public boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    public void setStatusBarTintResource(int colorRes) {
        // Calls made while disabled are dropped, not remembered; enable first, then set the
        // colour.
        if (statusBarTintEnabled) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
