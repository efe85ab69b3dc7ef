// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class HistoryAlarmResponse extends BaseResponse {
    public int size;
    public List<FenceAlarmInfo> fenceAlarmInfos = new ArrayList<>();

    public List<FenceAlarmInfo> getFenceAlarmInfos() { return fenceAlarmInfos; }
}
