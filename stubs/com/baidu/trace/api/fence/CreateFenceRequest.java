// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;

public class CreateFenceRequest extends BaseRequest {
    public String fenceName, monitoredPerson;
    public LatLng center;
    public double radius;
    public int denoise;
    public CoordType coordType;

    private CreateFenceRequest(int tag, long serviceId) { super(tag, serviceId); }

    public static CreateFenceRequest buildServerCircleRequest(int tag, long serviceId, String fenceName, String monitoredPerson,
                                                              LatLng center, double radius, int denoise, CoordType coordType) {
        CreateFenceRequest r = new CreateFenceRequest(tag, serviceId);
        r.fenceName = fenceName;
        r.monitoredPerson = monitoredPerson;
        r.center = center;
        r.radius = radius;
        r.denoise = denoise;
        r.coordType = coordType;
        return r;
    }
}
