// Stand-in for the Baidu trace SDK: one fence of a fence list, by shape (the server stand-in lists circles only).
package com.baidu.trace.api.fence;

import com.baidu.trace.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FenceInfo {
    public static class DistrictFence {
        public String district;

        public String getDistrict() { return district; }
    }

    public static class VertexFence {
        public List<LatLng> vertexes = new ArrayList<>();

        public List<LatLng> getVertexes() { return vertexes; }
    }

    public FenceShape fenceShape;
    public CircleFence circleFence;
    public DistrictFence districtFence;
    public VertexFence polygonFence, polylineFence;

    public FenceShape getFenceShape() { return fenceShape; }

    public CircleFence getCircleFence() { return circleFence; }

    public DistrictFence getDistrictFence() { return districtFence; }

    public VertexFence getPolygonFence() { return polygonFence; }

    public VertexFence getPolylineFence() { return polylineFence; }

    @Override
    public String toString() { return "FenceInfo" + new Gson().toJson(this); }
}
