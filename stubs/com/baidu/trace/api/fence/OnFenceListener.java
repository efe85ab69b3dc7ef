// Stand-in for the Baidu trace SDK: receives fence answers (on the main thread).
package com.baidu.trace.api.fence;

public interface OnFenceListener {
    void onCreateFenceCallback(CreateFenceResponse response);

    void onUpdateFenceCallback(UpdateFenceResponse response);

    void onDeleteFenceCallback(DeleteFenceResponse response);

    void onFenceListCallback(FenceListResponse response);

    void onAddMonitoredPersonCallback(AddMonitoredPersonResponse response);

    void onDeleteMonitoredPersonCallback(DeleteMonitoredPersonResponse response);

    void onListMonitoredPersonCallback(ListMonitoredPersonResponse response);

    void onMonitoredStatusCallback(MonitoredStatusResponse response);

    void onMonitoredStatusByLocationCallback(MonitoredStatusByLocationResponse response);

    void onHistoryAlarmCallback(HistoryAlarmResponse response);
}
