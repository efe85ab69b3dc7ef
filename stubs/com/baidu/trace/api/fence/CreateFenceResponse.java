// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

public class CreateFenceResponse extends BaseResponse {
    public long fenceId;
    public String fenceName, district;
    public FenceShape fenceShape;
    public FenceType fenceType;

    public long getFenceId() { return fenceId; }

    public String getDistrict() { return district; }

    public FenceShape getFenceShape() { return fenceShape; }

    public FenceType getFenceType() { return fenceType; }
}
