/*
 * Drives the app's location service (AdvertisingService) through Robolectric's shadow
 * LocationManager and checks three effects of a fix. These are the values stored in the
 * "user_loc_file" preferences, the entity position the trace service reports for the logged-in
 * phone, and what the home header and MyAddressActivity display. moveTo is the shared step: it
 * clears the stored address, posts a GPS fix and blocks until the service writes a new address, so
 * later assertions see that fix's results. entities() flattens the trace service's entity list
 * into one string so a test can wait for an exact upload state. Each test starts the service
 * before calling moveTo, because otherwise nothing writes the address that moveTo waits for.
 */
package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.dallavex.frame.mylibrary.service.AdvertisingService;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.youzhiyouwei.ui.HomeFragment;
import com.dallavex.youzhiyouwei.ui.track.MyAddressActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.ApiServer;

/**
 * The location service stores, uploads and announces the device location; my place on the map.
 */
public class LocationServiceTest extends TraceCase {

    /**
     * Set in enableLocation before each test; moveTo posts every fix through its shadow.
     */
    LocationManager locationManager;

    @Before
    public void enableLocation() {
        // Both location permissions are granted and the GPS provider is enabled before any test
        // starts the service, so the fixes simulated later have an enabled provider to arrive
        // through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The device reports a position; waits until the service has stored its address. */
    void moveTo(double lat, double lon, long millis) {
        // Removing the address first keeps the wait below honest: an address left from an earlier
        // fix would satisfy it at once, before the service has handled this one.
        SPUtils.getInstance("user_loc_file").remove("user_loc_address");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(millis);
        // the service asks for one update a minute: the shadow drops updates closer than that
        location.setElapsedRealtimeNanos(millis * 1_000_000);
        shadowOf(locationManager).simulateLocation(location);
        waitFor(() -> !SPUtils.getInstance("user_loc_file").get("user_loc_address", "").isEmpty());
    }

    /** "name lat,lon;" for every entity of the app's trace service, as the trace stand-in answers. */
    String entities() {
        // Builds e.g. "13800000001 30.5,114.3;" for one entity; several entities are concatenated
        // in list order, so an equality check also pins their count and order.
        StringBuilder out = new StringBuilder();
        for (JsonElement e : JsonParser.parseString(server.trace.call("entityList", "{\"serviceId\":" + ApiServer.SERVICE_ID + "}"))
                .getAsJsonObject().getAsJsonArray("entities")) {
            JsonObject at = e.getAsJsonObject().getAsJsonObject("latestLocation").getAsJsonObject("location");
            out.append(e.getAsJsonObject().get("entityName").getAsString()).append(' ')
                    .append(at.get("latitude").getAsDouble()).append(',').append(at.get("longitude").getAsDouble()).append(';');
        }
        return out.toString();
    }

    @Test
    public void locationIsStoredUploadedAndShownInHomeHeader() {
        // Logging in first makes the service upload under this phone number as the entity name.
        login("13800000001");
        HomeFragment home = startMain().mPresenter.homeFragment;

        Robolectric.buildService(AdvertisingService.class).create().startCommand(0, 1);
        // The fix is dated one minute back, so the time string checked below can only come from
        // the fix and not from the clock.
        long millis = System.currentTimeMillis() - 60_000;
        moveTo(30.5, 114.3, millis);

        SPUtils loc = SPUtils.getInstance("user_loc_file");
        assertEquals(30.5, loc.get("user_loc_lat", 0.0), 1e-9);
        assertEquals(114.3, loc.get("user_loc_lon", 0.0), 1e-9);
        // The stored time is expected as "yyyy-MM-dd HH:mm:ss" in Locale.CHINA and the default
        // time zone, so the test formats the same millis the same way.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
        assertEquals(time, loc.get("user_loc_time", ""));
        String address = loc.get("user_loc_address", "");
        // The address must carry the coordinates with five decimals, e.g. 30.5 becomes "30.50000".
        assertTrue(address, address.contains("30.50000,114.30000"));
        // The upload happens asynchronously, so the test polls until exactly one entity holds this
        // position.
        waitFor(() -> entities().equals("13800000001 30.5,114.3;"));

        // The header is read only after the upload wait, when the stored time and address have
        // reached it.
        View header = home.adapter.getHeaderLayout();
        assertEquals(time, ((TextView) header.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(address, ((TextView) header.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void loggedOutLocationIsStoredButNotUploaded() {
        Robolectric.buildService(AdvertisingService.class).create().startCommand(0, 1);
        // This fix is two minutes old and the later one is current, so the gap exceeds the
        // one-minute interval and the shadow delivers both.
        moveTo(30.5, 114.3, System.currentTimeMillis() - 120_000);
        assertEquals(30.5, SPUtils.getInstance("user_loc_file").get("user_loc_lat", 0.0), 1e-9);

        // uploads go out in order: once the next one (logged in) is there, the first would be too
        login("13800000001");
        moveTo(22.5, 113.9, System.currentTimeMillis());
        waitFor(() -> entities().equals("13800000001 22.5,113.9;"));
        // A track size of 1 for the phone means that only the logged-in fix was recorded and the
        // logged-out one never went up.
        String track = server.trace.call("historyTrack", "{\"serviceId\":" + ApiServer.SERVICE_ID + ",\"entityName\":\"13800000001\"}");
        assertTrue(track, track.contains("\"size\":1"));
    }

    @Test
    public void myAddressCentresOnStoredLocation() {
        login("13800000001");
        Robolectric.buildService(AdvertisingService.class).create().startCommand(0, 1);
        moveTo(30.5, 114.3, System.currentTimeMillis() - 120_000);

        // The activity is built after the fix is stored, so it opens centred on the stored
        // coordinates and address.
        MyAddressActivity my = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        LatLng centre = my.baiduMap.getMapStatus().target;
        assertEquals(30.5, centre.latitude, 1e-9);
        assertEquals(114.3, centre.longitude, 1e-9);
        assertEquals(SPUtils.getInstance("user_loc_file").get("user_loc_address", ""), my.tvAddress.getText().toString());

        // A new fix while the screen is open must move the map centre and the location layer, and
        // must replace the address text.
        moveTo(22.5, 113.9, System.currentTimeMillis());
        assertEquals(22.5, my.baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals(22.5, my.baiduMap.getLocationData().latitude, 1e-9);
        assertTrue(my.tvAddress.getText().toString().contains("22.50000,113.90000"));
    }
}
