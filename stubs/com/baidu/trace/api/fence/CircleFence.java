// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;

public class CircleFence {
    public long fenceId;
    public String fenceName, monitoredPerson, createTime;
    public LatLng center;
    public double radius;
    public int denoise;
    public CoordType coordType;

    public long getFenceId() { return fenceId; }

    public LatLng getCenter() { return center; }

    public double getRadius() { return radius; }

    public int getDenoise() { return denoise; }

    public String getMonitoredPerson() { return monitoredPerson; }
}
