/*
 * Reads the last saved user location from the "user_loc_file" store via SPUtils: time and address
 * as strings, longitude and latitude as doubles.
 */
package com.dallavex.frame.mylibrary.utils;

import android.text.TextUtils;

public class UserDataUtils {

    public static String getUserLocTime(){
        String timeStr =  SPUtils.getInstance("user_loc_file").get("user_loc_time","");
        // A missing value gives an empty string here and a placeholder message for the address;
        // longitude and latitude default to 0.0.
        return TextUtils.isEmpty(timeStr) ? "" : timeStr;
    }

    public static String getUserLocAddress(){
        String address =  SPUtils.getInstance("user_loc_file").get("user_loc_address","");
        return TextUtils.isEmpty(address) ? "未定位成功..." : address;
    }

    public static double getUserLocLon(){
       return  SPUtils.getInstance("user_loc_file").get("user_loc_lon", 0.0);
    }

    public static double getUserLocLat(){
        return  SPUtils.getInstance("user_loc_file").get("user_loc_lat", 0.0);
    }

}
