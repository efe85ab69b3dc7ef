// Stand-in for the Baidu trace SDK: answer to DeleteFenceRequest (the ids removed).
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class DeleteFenceResponse extends BaseResponse {
    public List<Long> fenceIds = new ArrayList<>();

    public List<Long> getFenceIds() { return fenceIds; }
}
