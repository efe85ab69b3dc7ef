/*
 * Runs a long-lived location service. onStartCommand puts it in the foreground on Android O and
 * later, then subscribes it to the GPS and network providers and replays each provider's last
 * known fix. Every fix goes through onLocationChanged. It writes latitude, longitude and time to
 * user_loc_file, sends the point to the trace client when a session's entity name and service id
 * are stored, and starts a reverse geocode. The geocode callback stores the address and city and
 * then posts the success event. geoCoder and traceClient are created in onCreate, which must run
 * before any fix arrives.
 */
package com.dallavex.frame.mylibrary.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.trace.LBSTraceClient;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.youzhiyouwei.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.bus.EventBus;

/**
 * 定位服务：取设备位置，存入 user_loc_file（经纬度、时间、地址、城市），登录后上传到轨迹服务，
 * 然后发 rx_service_location_success。
 */
public class AdvertisingService extends Service implements LocationListener {

    /**
     * Notification channel id. Creating a channel that already exists doesn't create a second one,
     * so every start can call createNotificationChannel.
     */
    public static final String CHANNEL_ID = "location";
    /**
     * Minimum time between updates from each provider: 60 000 ms, i.e. one minute.
     */
    public static final long INTERVAL_MS = 60 * 1000L;

    public GeoCoder geoCoder;
    public LBSTraceClient traceClient;

    @Override
    public void onCreate() {
        super.onCreate();
        traceClient = new LBSTraceClient(getApplicationContext());
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // The address and city are stored only on a successful result. A failed geocode
                // leaves the previous values in place.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    SPUtils.getInstance(SPUtils.USER_LOC_FILE).put(SPUtils.USER_LOC_ADDRESS, result.getAddress())
                            .put(SPUtils.USER_LOC_CITY, result.getAddressDetail().city);
                }
                // Posted after every geocode answer, including failures. A listener may therefore
                // read the new coordinates alongside an older address.
                EventBus.post("rx_service_location_success");
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On O and later, a started service must call startForeground, so a low-importance channel
        // and notification with id 1 are set up first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.icon).setContentTitle(getString(R.string.app_name)).build());
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // Each enabled provider is registered separately, so fixes from GPS and network can
            // arrive interleaved. A provider that is off gets no listener.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, INTERVAL_MS, 0, this);
                    // Replays the cached fix right away, so stored coordinates are refreshed
                    // without waiting up to a minute.
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null) onLocationChanged(last);
                }
            }
        } catch (SecurityException e) {
            LogUtils.e("AdvertisingService", "no location permission");
        }
        // START_STICKY asks the system to restart the service after killing it. onStartCommand
        // then runs again and registers the listeners again.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Uses the fix's own timestamp, not the current time, formatted in the device's default
        // time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(location.getTime()));
        SPUtils.getInstance(SPUtils.USER_LOC_FILE)
                .put(SPUtils.USER_LOC_LAT, location.getLatitude())
                .put(SPUtils.USER_LOC_LON, location.getLongitude())
                .put(SPUtils.USER_LOC_TIME, time);
        String entityName = SPUtils.getInstance().get(SPUtils.ENTITYNAME, "");
        long serviceId = SPUtils.getInstance().get(SPUtils.SERVICEID, 0L);
        // Points are uploaded only when both session values are set. An empty entity name or a
        // service id of 0 means none is stored.
        if (!entityName.isEmpty() && serviceId != 0) {
            // The trace client takes seconds, so the millisecond time is divided by 1000, e.g. 12
            // 345 ms becomes 12.
            traceClient.addPoint(serviceId, entityName, location.getLatitude(), location.getLongitude(), location.getTime() / 1000, null);
        }
        // Asynchronous. The answer arrives in onGetReverseGeoCodeResult.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location.getLatitude(), location.getLongitude())));
    }

    @Override
    public void onDestroy() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        // Releases the geocoder after location updates are removed, so no new fix can reach a
        // destroyed geoCoder.
        geoCoder.destroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }
}
