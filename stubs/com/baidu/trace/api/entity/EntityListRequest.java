// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.entity;

import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.CoordType;

public class EntityListRequest extends BaseRequest {
    public FilterCondition filterCondition;
    public CoordType coordTypeOutput;
    public int pageIndex, pageSize;

    public EntityListRequest(int tag, long serviceId, FilterCondition filterCondition, CoordType coordTypeOutput, int pageIndex, int pageSize) {
        super(tag, serviceId);
        this.filterCondition = filterCondition;
        this.coordTypeOutput = coordTypeOutput;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
