package com.dallavex.frame.mylibrary.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.model.SortType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 轨迹工具：过滤零点、坐标转换、画历史轨迹
 */
public class TraceUtil {

    /**
     * Points closer to (0, 0) than this, in degrees, are taken as "no position".
     */
    public static final double ZERO_EPSILON = 1e-6;

    public static boolean isZeroPoint(double latitude, double longitude) {
        return Math.abs(latitude) < ZERO_EPSILON && Math.abs(longitude) < ZERO_EPSILON;
    }

    /**
     * 轨迹 SDK 的坐标转成地图 SDK 的坐标（同为 bd09ll，只换类型）
     */
    public static LatLng convertTrace2Map(com.baidu.trace.model.LatLng traceLatLng) {
        return new LatLng(traceLatLng.getLatitude(), traceLatLng.getLongitude());
    }

    /**
     * Clears the map and draws the track: a start marker, an end marker and a line through the
     * points, then centres the map on them. Points in desc order are drawn reversed so the start
     * marker always sits on the earliest point. An empty list only clears the map; a single point
     * gets one marker.
     */
    public void drawHistoryTrack(BaiduMap baiduMap, List<LatLng> points, SortType sortType) {
        if (baiduMap == null) {
            return;
        }
        baiduMap.clear();
        if (points == null || points.isEmpty()) {
            return;
        }
        List<LatLng> track = new ArrayList<>(points);
        if (sortType == SortType.desc) {
            Collections.reverse(track);
        }
        LatLng start = track.get(0);
        LatLng end = track.get(track.size() - 1);
        baiduMap.addOverlay(new MarkerOptions().position(start)
                .icon(BitmapDescriptorFactory.fromResource(android.R.drawable.presence_online)));
        if (track.size() > 1) {
            baiduMap.addOverlay(new MarkerOptions().position(end)
                    .icon(BitmapDescriptorFactory.fromResource(android.R.drawable.presence_busy)));
            baiduMap.addOverlay(new PolylineOptions().width(10).color(0xAA0099FF).points(track));
        }
        // Centre of the bounding box of all points.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : track) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        LatLng centre = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(centre).build()));
    }
}
