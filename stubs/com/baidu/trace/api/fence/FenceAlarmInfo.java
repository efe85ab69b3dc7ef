// Stand-in for the Baidu trace SDK: one fence alarm (monitoredAction "enter" or "exit").
package com.baidu.trace.api.fence;

import com.baidu.trace.model.LatLng;
import com.google.gson.Gson;

public class FenceAlarmInfo {
    public long fenceId, alarmTime;
    public String fenceName, monitoredPerson, monitoredAction;
    public LatLng location;

    @Override
    public String toString() { return "FenceAlarmInfo" + new Gson().toJson(this); }
}
