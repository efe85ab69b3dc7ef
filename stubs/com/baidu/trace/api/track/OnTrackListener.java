// Stand-in for the Baidu trace SDK: receives track answers (on the main thread).
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

public abstract class OnTrackListener {
    public void onHistoryTrackCallback(HistoryTrackResponse response) {}

    /** Answer to LBSTraceClient.addPoint. */
    public void onAddPointCallback(BaseResponse response) {}
}
