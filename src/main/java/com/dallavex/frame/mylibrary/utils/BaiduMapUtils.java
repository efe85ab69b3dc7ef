/*
 * Adds one marker overlay to a Baidu map at a given point, using the platform's my-location
 * drawable as its icon.
 */
package com.dallavex.frame.mylibrary.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 百度地图标注
 */
public class BaiduMapUtils {

    /**
     * 在 latLng 处加一个位置标注
     */
    public static void addMark(BaiduMap baiduMap, LatLng latLng) {
        // A null map or point is ignored silently rather than thrown.
        if (baiduMap == null || latLng == null) {
            return;
        }
        baiduMap.addOverlay(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_mylocation)));
    }
}
