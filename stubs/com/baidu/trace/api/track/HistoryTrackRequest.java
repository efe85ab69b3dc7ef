// Stand-in for the Baidu trace SDK: query of an entity's track between two times (Unix seconds).
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.ProcessOption;

public class HistoryTrackRequest extends BaseRequest {
    public String entityName;
    public long startTime, endTime;
    public int pageIndex = 1, pageSize = 100;
    public boolean processed;
    public ProcessOption processOption;
    public SupplementMode supplementMode;

    public HistoryTrackRequest(int tag, long serviceId, String entityName) {
        super(tag, serviceId);
        this.entityName = entityName;
    }

    public void setStartTime(long v) { startTime = v; }

    public void setEndTime(long v) { endTime = v; }

    public void setPageIndex(int v) { pageIndex = v; }

    public void setPageSize(int v) { pageSize = v; }

    public void setProcessed(boolean v) { processed = v; }

    public void setProcessOption(ProcessOption v) { processOption = v; }

    public void setSupplementMode(SupplementMode v) { supplementMode = v; }
}
