// Stand-in for the Baidu trace SDK: removal of server fences (no ids = all fences of the person).
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseRequest;

import java.util.List;

public class DeleteFenceRequest extends BaseRequest {
    public String monitoredPerson;
    public List<Long> fenceIds;

    private DeleteFenceRequest(int tag, long serviceId) { super(tag, serviceId); }

    public static DeleteFenceRequest buildServerRequest(int tag, long serviceId, String monitoredPerson, List<Long> fenceIds) {
        DeleteFenceRequest r = new DeleteFenceRequest(tag, serviceId);
        r.monitoredPerson = monitoredPerson;
        r.fenceIds = fenceIds;
        return r;
    }
}
