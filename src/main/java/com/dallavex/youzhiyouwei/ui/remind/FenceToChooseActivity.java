/*
 * Lets the user choose a point on a Baidu map and returns its coordinates and a text address to
 * the activity that started it. initView restores the last stored user location (latitude,
 * longitude, address, city) from the "user_loc_file" preferences and installs two listeners. When
 * a map move ends, the map centre becomes the chosen point and is reverse-geocoded, and the
 * result's semantic description becomes the address shown in tvAddress. A search forward-geocodes
 * the city plus the typed text and moves the map to the hit at zoom 17. The OK button packs the
 * current latitude, longitude and address into an AddressBean and hands it back through
 * IntentNavigator.returnResult.
 */
package com.dallavex.youzhiyouwei.ui.remind;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.AddressBean;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.utils.NetUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.youzhiyouwei.R;

import app.main.ui.map.MapLocationLoader;
import reminder.RemindUserPresenter;
import app.frame.common.core.navigation.IntentNavigator;

public class FenceToChooseActivity extends BaseActivity<RemindUserPresenter> {
    @BindView(R.id.map)
    public MapView map;
    @BindView(R.id.img_loc)
    public ImageView imgLoc;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_search_city)
    public EditText tvSearchCity;
    @BindView(R.id.et_search_address)
    public EditText etSearchAddress;
    /**
     * Map controller returned by MapLocationLoader.setupMyLocation in initView; it is null until
     * then, which is why onDestroy checks it.
     */
    public BaiduMap baiduMap;
    /**
     * Together with longitude and address, this holds the currently chosen point. It starts at 0
     * and null and is filled from the stored location in initView. Map moves, geocode hits and
     * reverse-geocode results overwrite it, and btn_ok returns whatever the fields hold at the
     * moment of the click.
     */
    public double latitude = 0;
    public double longitude = 0;
    public String address;
    /**
     * One geocoder, created with the activity, serves both forward and reverse lookups. Its single
     * listener, set in initView, receives both kinds of result, and the geocoder is destroyed in
     * onDestroy.
     */
    public GeoCoder geoCoder = GeoCoder.newInstance();

    @Override
    public RemindUserPresenter createPresenter() {
        return new RemindUserPresenter(context);
    }


    @Override
    public boolean isTitleBarHidden() {
        // The base title bar is hidden; navigation back goes through the btn_back click handled in
        // onViewClicked.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fence_to_choose;
    }


    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public boolean isStatusBarImmersive() {
        return false;
    }

    @Override
    public void initView() {
        // The listeners below are registered on the BaiduMap returned here, so this call must come
        // first.
        baiduMap = new MapLocationLoader(context).setupMyLocation(map);
        // Defaults of 0.0 and "" apply when nothing has been stored yet; an empty city later makes
        // the search button refuse to run.
        latitude = SPUtils.getInstance("user_loc_file").get("user_loc_lat",0.0d);
        longitude = SPUtils.getInstance("user_loc_file").get("user_loc_lon",0.0d);
        address = SPUtils.getInstance("user_loc_file").get("user_loc_address","");
        tvSearchCity.setText(SPUtils.getInstance("user_loc_file").get("user_loc_city",""));
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
             * @param status 地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            /**
             * 地图状态变化中
             * @param status 当前地图状态
             */
            @Override
            public void onMapStatusChange(MapStatus status) {

            }

            /**
             * 地图状态改变结束
             * @param status 地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // The map's target after the gesture or animation ends is taken as the chosen
                // point, so the location under the screen centre is what OK returns.
                LatLng ll = getBaiduMap(FenceToChooseActivity.this).getMapStatus().target;
                setLatitude(FenceToChooseActivity.this, ll.latitude);
                setLongitude(FenceToChooseActivity.this, ll.longitude);
                // The coordinates are saved before the connectivity check, so when offline the
                // point still moves but address keeps its previous text.
                if (!NetUtils.isConnected(getContext(FenceToChooseActivity.this))){
                    DialogUtils.showShortToast(getActivityContext(FenceToChooseActivity.this),"网络异常！请检查您的网络连接。");
                    return;
                }
                // The lookup is asynchronous; its answer arrives in onGetReverseGeoCodeResult
                // below.
                reverseGeocode(FenceToChooseActivity.this, new LatLng(ll.latitude,ll.longitude));
            }

            /**
             * 地图状态开始改变
             * @param status 地图状态改变开始时的地图状态
             * @param reason 地图状态改变的原因
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }
        });
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // A null result or any error code other than NO_ERROR counts as "not found", and
                // all fields stay unchanged.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(FenceToChooseActivity.this, "找不到该地址!", Toast.LENGTH_SHORT).show();
                } else {
                    setLatitude(FenceToChooseActivity.this, result.getLocation().latitude);
                    setLongitude(FenceToChooseActivity.this, result.getLocation().longitude);
                    // This shows the address that the search click already set to city plus typed
                    // text, not a name from the geocoder.
                    tvAddress.setText(getAddress(FenceToChooseActivity.this));

                    LatLng pg = new LatLng(getLatitude(FenceToChooseActivity.this), getLongitude(FenceToChooseActivity.this));
                    MapStatus.Builder builder = new MapStatus.Builder();
                    // Recentres on the found point at zoom 17, the same zoom the current-location
                    // button uses.
                    builder.target(pg).zoom(17.0f);
                    getBaiduMap(FenceToChooseActivity.this).animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Same failure rule as forward geocoding; on failure the previous address is kept.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(FenceToChooseActivity.this, "找不到该地址!", Toast.LENGTH_SHORT).show();
                } else {
                    LogUtils.v("latlngToAddress-->", "---"+result.getAddressDetail().countryName + "---" + result.getAddressDetail().province+ "---" +result.getAddressDetail().city+ "---" +result.getAddressDetail().district+ "---" +result.getAddressDetail().street+ "---" +result.getAddressDetail().streetNumber+ "---" +result.getSematicDescription());
                    // The semantic description, not the joined address components logged above,
                    // becomes the address that OK returns.
                    setAddress(FenceToChooseActivity.this, result.getSematicDescription());
                    tvAddress.setText(getAddress(FenceToChooseActivity.this));
                }
            }
        });
    }


    /**
     * Starts an asynchronous forward lookup of address within city; the hit arrives in
     * onGetGeoCodeResult.
     */
    private void geocodeAddress(String city, String address) {
        geoCoder.geocode(new GeoCodeOption().city(city).address(address));
    }

    /**
     * Called only through the static reverseGeocode, so the anonymous map listener can reach it.
     */
    private void startReverseGeocode(LatLng latLng){
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }


    @Override
    @OnClick({R.id.btn_back, R.id.btn_search, R.id.iv_current_poi, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:
                // The checks run in order: connectivity, then a non-empty city, then a non-empty
                // detail address. The first failure shows a toast and stops.
                if (!NetUtils.isConnected(context)){
                    DialogUtils.showShortToast(context,"网络异常！请检查您的网络连接。");
                    return;
                }
                if (TextUtils.isEmpty(tvSearchCity.getText().toString())){
                    DialogUtils.showShortToast(context, "未成功定位！");
                    return;
                }
                if (TextUtils.isEmpty(etSearchAddress.getText().toString())){
                    DialogUtils.showShortToast(context,"请输入详细地址");
                    return;
                }

                //进行地理编码检索
                address = tvSearchCity.getText().toString() + etSearchAddress.getText().toString();
                // address was set to the two texts joined with no separator, e.g. city "A" and
                // detail "B street" give "AB street". That text stays unless a later reverse
                // geocode replaces it.
                geocodeAddress(tvSearchCity.getText().toString(), etSearchAddress.getText().toString());
                break;
            case R.id.iv_current_poi:
                // Reloads the stored location into the fields and recentres the map on it at zoom
                // 17.
                latitude = SPUtils.getInstance("user_loc_file").get("user_loc_lat",0.0d);
                longitude = SPUtils.getInstance("user_loc_file").get("user_loc_lon",0.0d);
                address = SPUtils.getInstance("user_loc_file").get("user_loc_address","");
                LatLng pg = new LatLng(latitude, longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(pg).zoom(17.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                break;
            case R.id.btn_ok:
                // The bean carries exactly the three fields at click time; if nothing has been
                // resolved yet, these are the values restored in initView.
                AddressBean addressBean = new AddressBean();
                addressBean.setLatitude(latitude);
                addressBean.setLongitude(longitude);
                addressBean.setAddress(address);
                // LocationAgreedActivity reads this bean from the "value" extra when request code
                // 2 comes back with RESULT_VALUE.
                IntentNavigator.returnResult(context, addressBean);
                break;
        }
    }

    /**
     * These static accessors take the activity explicitly; the anonymous listeners in initView
     * read and write the activity's fields through them.
     */
    public static BaiduMap getBaiduMap(FenceToChooseActivity fenceToChooseActivity) {
        return fenceToChooseActivity.baiduMap;
    }

    /**
     * Returns the stored value for chaining; the callers here ignore it.
     */
    public static double setLatitude(FenceToChooseActivity fenceToChooseActivity, double latitude) {
        fenceToChooseActivity.latitude = latitude;
        return latitude;
    }

    public static double setLongitude(FenceToChooseActivity fenceToChooseActivity, double longitude) {
        fenceToChooseActivity.longitude = longitude;
        return longitude;
    }

    public static double getLatitude(FenceToChooseActivity fenceToChooseActivity) {
        return fenceToChooseActivity.latitude;
    }

    public static double getLongitude(FenceToChooseActivity fenceToChooseActivity) {
        return fenceToChooseActivity.longitude;
    }

    public static Context getContext(FenceToChooseActivity fenceToChooseActivity) {
        return fenceToChooseActivity.context;
    }

    /**
     * Returns the same context field as getContext.
     */
    public static Context getActivityContext(FenceToChooseActivity fenceToChooseActivity) {
        return fenceToChooseActivity.context;
    }


    public static String setAddress(FenceToChooseActivity fenceToChooseActivity, String address) {
        fenceToChooseActivity.address = address;
        return address;
    }

    public static String getAddress(FenceToChooseActivity fenceToChooseActivity) {
        return fenceToChooseActivity.address;
    }

    /**
     * Delegates to the private startReverseGeocode.
     */
    public static void reverseGeocode(FenceToChooseActivity fenceToChooseActivity, LatLng latLng) {
        fenceToChooseActivity.startReverseGeocode(latLng);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // If initView never ran, baiduMap is still null, so it is checked before location display
        // is switched off.
        if (baiduMap != null){
            //关闭图层定位
            baiduMap.setMyLocationEnabled(false);
        }
        if (map != null) {
            // Forwards the activity's destroy to the MapView, which the Baidu SDK requires to
            // release map resources.
            map.onDestroy();
        }
        // After this, the geocoder must not be asked for another lookup.
        geoCoder.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The Baidu MapView must receive the activity's pause and resume calls to stop and restart
        // rendering.
        map.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }
}
