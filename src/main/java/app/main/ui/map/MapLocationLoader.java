/*
 * Centres a Baidu map on the user's last stored position and shows the my-location marker there.
 * Latitude and longitude are read from the user_loc_file preferences and each falls back to 0.0,
 * so with nothing stored the map points at 0,0.
 */
package app.main.ui.map;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dallavex.frame.mylibrary.bean.UserBean;
import com.dallavex.frame.mylibrary.utils.SPUtils;

import app.core.BaseLoader;
import app.core.Logger;

/**
 * 地图位置加载器
 */

public class MapLocationLoader extends BaseLoader<Logger, UserBean> {

    public MapLocationLoader(Context context) {
        super(context);
    }

    /**
     * Enables the location layer and moves the camera to the stored point at zoom 17. It then
     * feeds the same point as location data with fixed accuracy 1 and direction 100, and shows the
     * marker in NORMAL mode without direction and with the default icon. The map is returned so
     * the caller can set it up further.
     */
    public BaiduMap setupMyLocation(MapView mapView) {
        double lat = SPUtils.getInstance("user_loc_file").get("user_loc_lat", 0.0).doubleValue();
        double lon = SPUtils.getInstance("user_loc_file").get("user_loc_lon", 0.0).doubleValue();
        BaiduMap baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng(lat, lon)).zoom(17.0f).build()));
        // 设置定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(1)
                .direction(100).latitude(lat)
                .longitude(lon).build();
        // 设置定位数据
        baiduMap.setMyLocationData(locData);
        // 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
        baiduMap.setMyLocationConfiguration(
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null));
        return baiduMap;
    }

}
