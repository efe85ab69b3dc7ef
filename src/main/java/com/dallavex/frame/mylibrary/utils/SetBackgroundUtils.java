/*
 * Sends the user to system screens that let this app keep running in the background: the
 * battery-optimization exemption prompt and a vendor auto-start page. Every launch goes through
 * start, which turns a missing or forbidden activity into false, and jumpToStart tries the vendor
 * page, then app details, then general settings, in that order.
 */
package com.dallavex.frame.mylibrary.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * 后台运行设置：电池优化白名单、自启动
 */
public class SetBackgroundUtils {

    /**
     * Returns true when the app already ignores battery optimizations (or the platform has none,
     * below API 23). Otherwise asks the user through ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
     * and returns false. Needs REQUEST_IGNORE_BATTERY_OPTIMIZATIONS in the manifest.
     */
    public static boolean ignoreBatteryOptimization(Activity activity) {
        // Before API 23 there is no battery optimization to escape.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // A null PowerManager is treated as not exempt, so the prompt is still shown.
        if (pm != null && pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The package: URI tells the system dialog which app it is asking about.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        start(activity, intent);
        return false;
    }

    /**
     * 自启动设置：打开厂商的自启动管理页，没有时打开本应用的详情页
     */
    public static void jumpToStart(Activity activity) {
        // Lower-cased and substring-matched, so for example "HUAWEI" and "Xiaomi" both hit;
        // unknown makers leave component null and go straight to app details.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        ComponentName component = null;
        if (maker.contains("xiaomi")) {
            component = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (maker.contains("oppo")) {
            component = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        } else if (maker.contains("vivo")) {
            component = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
        }
        if (component != null) {
            Intent intent = new Intent();
            intent.setComponent(component);
            // resolveActivity checks that the vendor page exists on this device before launching,
            // since other vendors' systems lack it.
            if (intent.resolveActivity(activity.getPackageManager()) != null && start(activity, intent)) {
                return;
            }
        }
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        details.setData(Uri.parse("package:" + activity.getPackageName()));
        // If even app details cannot open, the general settings screen is the last resort, and its
        // result is ignored.
        if (!start(activity, details)) {
            start(activity, new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public static boolean start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }
}
