// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class FenceListResponse extends BaseResponse {
    public int size;
    public List<FenceInfo> fenceInfos = new ArrayList<>();

    public int getSize() { return size; }

    public List<FenceInfo> getFenceInfos() { return fenceInfos; }
}
