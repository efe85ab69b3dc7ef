// Stand-in for the Baidu trace SDK: answer to HistoryTrackRequest (points sorted by time).
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class HistoryTrackResponse extends BaseResponse {
    public String entityName;
    public int total, size;
    public List<TrackPoint> trackPoints = new ArrayList<>();

    public int getTotal() { return total; }

    public List<TrackPoint> getTrackPoints() { return trackPoints; }
}
