// Stand-in for the Baidu map SDK: keeps the map status, my-location data and overlays; a status change is reported to the listener at once.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
    private MyLocationData locationData;
    private OnMapStatusChangeListener statusListener;
    final List<Overlay> overlays = new ArrayList<>();

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.status;
        // unset parts of the update keep the current value
        status = new MapStatus(s.target != null ? s.target : status.target, Float.isNaN(s.zoom) ? status.zoom : s.zoom);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public void animateMapStatus(MapStatusUpdate update) { setMapStatus(update); }

    public MapStatus getMapStatus() { return status; }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) { statusListener = listener; }

    public void setMyLocationEnabled(boolean enabled) { }

    public void setMyLocationData(MyLocationData data) { locationData = data; }

    public MyLocationData getLocationData() { return locationData; }

    public void setMyLocationConfiguration(MyLocationConfiguration config) { }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(this, options);
        overlays.add(overlay);
        return overlay;
    }

    /** Stand-in only: the overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() { return new ArrayList<>(overlays); }

    public void clear() { overlays.clear(); }
}
