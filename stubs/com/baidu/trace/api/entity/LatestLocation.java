// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.entity;

import com.baidu.trace.model.LatLng;

public class LatestLocation {
    public LatLng location;
    public long locTime;

    public LatLng getLocation() { return location; }
}
