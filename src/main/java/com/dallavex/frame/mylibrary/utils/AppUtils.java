/*
 * Reads this app's versionName from its own package info via the PackageManager, turning both a
 * null name and a failed lookup into an empty string.
 */
package com.dallavex.frame.mylibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 版本名（清单里的 versionName），取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
