// Stand-in for the Baidu map SDK.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class PolylineOptions extends OverlayOptions {
    public List<LatLng> points = new ArrayList<>();
    public int width = 5, color = 0xAAFF0000;

    /**
     * Accepts fewer than two points; the Baidu SDK throws for those.
     */
    public PolylineOptions points(List<LatLng> points) { this.points = new ArrayList<>(points); return this; }

    public PolylineOptions width(int width) { this.width = width; return this; }

    public PolylineOptions color(int color) { this.color = color; return this; }
}
