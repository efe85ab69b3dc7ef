// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MonitoredStatusResponse extends BaseResponse {
    public int size;
    public List<MonitoredStatusInfo> monitoredStatusInfos = new ArrayList<>();

    public List<MonitoredStatusInfo> getMonitoredStatusInfos() { return monitoredStatusInfos; }
}
