// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.fence;

public class MonitoredStatusInfo {
    public long fenceId;
    public MonitoredStatus monitoredStatus;

    public long getFenceId() { return fenceId; }

    public MonitoredStatus getMonitoredStatus() { return monitoredStatus; }
}
