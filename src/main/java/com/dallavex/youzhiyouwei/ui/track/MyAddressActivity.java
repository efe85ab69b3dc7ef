/*
 * Shows the user's own last known location on a Baidu map, with a head picture, a time and an
 * address. initView fills the texts and coordinates from UserDataUtils and gets the BaiduMap from
 * the presenter. Each later "rx_service_location_success" event re-reads the same stored values,
 * animates the camera there at zoom 17, and sets the my-location data and display mode. onResume,
 * onPause and onDestroy pass the lifecycle on to the MapView. The track button opens
 * TrackActivity.
 */
package com.dallavex.youzhiyouwei.ui.track;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.UserDataUtils;
import com.dallavex.youzhiyouwei.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.frame.common.core.navigation.IntentNavigator;
import app.core.library.common.event.MessageEvent;
import app.main.ui.map.MapLocationLoader;

public class MyAddressActivity extends BaseActivity<MapLocationLoader> {
    @BindView(R.id.map)
    public MapView map;
    @BindView(R.id.img_head)
    public CircleImageView imgHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    /**
     * Set in initView from the presenter; onRxEvent and onDestroy draw on this instance.
     */
    public BaiduMap baiduMap;
    /**
     * Stays 0 until initView or a location event reads the stored values.
     */
    public double latitude=0;
    public double longitude=0;
    @Override
    public void onRxEvent(MessageEvent event) {
        // Any other event action is ignored.
        if (event.getAction().equals("rx_service_location_success")) {
            tvTime.setText(UserDataUtils.getUserLocTime());
            tvAddress.setText(UserDataUtils.getUserLocAddress());
            latitude = UserDataUtils.getUserLocLat();
            longitude = UserDataUtils.getUserLocLon();
            LatLng msgPoint = new LatLng(latitude, longitude);
            // Zoom 17 gives a close, street-level view centred on the new point.
            MapStatus mMapStatus = new MapStatus.Builder().target(msgPoint).zoom(17).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baiduMap.animateMapStatus(mMapStatusUpdate);
            //定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(1)
                    //方向是从正北开始，90度是正东
                    .direction(100).latitude(latitude)
                    .longitude(longitude).build();
            // A direction of 100 degrees points 10 degrees past due east. The accuracy of 1 keeps
            // the accuracy circle minimal.
            baiduMap.setMyLocationData(locData);
            //定位图标样式
            MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null);
            //设置图层定位模式和自定义定位图标
            baiduMap.setMyLocationConfiguration(config);
        }
    }
    @Override
    public String getTitleText() {
        return "我的位置";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks let destroy run even if these were never assigned.
        if (baiduMap != null) baiduMap.setMyLocationEnabled(false);
        if (map != null) map.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @OnClick({R.id.btn_guiji})
    public void onViewClicked() {
        IntentNavigator.startActivity(context, TrackActivity.class);
    }

    @Override
    public void initView() {
        // The head image URL comes from the "headpic" preference.
        GlideImgLoaderUtils.showHead(context,imgHead,SPUtils.getInstance().get("headpic",""));
        tvTime.setText(UserDataUtils.getUserLocTime());
        tvAddress.setText(UserDataUtils.getUserLocAddress());
        latitude = UserDataUtils.getUserLocLat();
        longitude = UserDataUtils.getUserLocLon();
        // Only the coordinates are stored here; the camera and the location marker are first moved
        // by the location event.
        baiduMap = presenter.setupMyLocation(map);
    }

    @Override
    public MapLocationLoader createPresenter() {
        return new MapLocationLoader(context);
    }
    @Override
    public boolean isFullScreen() {
        return false;
    }
    @Override
    public boolean hideTitleBar() {
        return false;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address;
    }

}
