// Stand-in for the Baidu geocoder (a server): answers on the main looper, the address and city built from the coordinates and a point only from coordinates in the address text.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeoCoder {
    private static final Pattern LAT_LNG = Pattern.compile("(-?\\d{1,2}\\.\\d+)\\s*,\\s*(-?\\d{1,3}\\.\\d+)");
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        LatLng p = option.location;
        ReverseGeoCodeResult r = new ReverseGeoCodeResult();
        r.address = String.format(Locale.US, "%.5f,%.5f", p.latitude, p.longitude);
        r.sematicDescription = r.address + "附近";
        r.addressDetail.city = String.format(Locale.US, "%.1f,%.1f", p.latitude, p.longitude);
        // 粗略的中国范围
        if (p.latitude > 3.8 && p.latitude < 53.6 && p.longitude > 73.5 && p.longitude < 135.1) {
            // Province, district and street stay empty in this stub, unlike the Baidu service,
            // which fills them in.
            r.addressDetail.countryName = "中国";
        }
        post(() -> listener.onGetReverseGeoCodeResult(r));
        return true;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null) return false;
        GeoCodeResult r = new GeoCodeResult();
        // The option's city is ignored here; the Baidu service uses it to narrow the address
        // search.
        Matcher m = LAT_LNG.matcher(option.address);
        if (m.find()) {
            // "lat,lng" in the text (as reverseGeoCode writes it) gives that point back
            r.location = new LatLng(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)));
        } else {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        post(() -> listener.onGetGeoCodeResult(r));
        return true;
    }

    private void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) answer.run();
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
