// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

public class TrackPoint {
    public LatLng location;
    public long locTime;

    public LatLng getLocation() { return location; }
}
