/*
 * Answers whether the device has a usable active network, preferring NetworkCapabilities on API 23
 * and up and falling back to the older NetworkInfo check.
 */
package com.dallavex.frame.mylibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 网络状态
 */
public class NetUtils {

    /**
     * Whether the active network is connected. On API 23+ its capabilities decide when the
     * platform reports them; otherwise the active NetworkInfo does.
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the connectivity service there is no way to tell, so this is reported as
        // offline.
        if (cm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            // When capabilities are null the method falls through to the NetworkInfo check below
            // instead of deciding here.
            if (caps != null) {
                return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
