// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.entity;

import com.baidu.trace.model.BaseRequest;

public class DeleteEntityRequest extends BaseRequest {
    public String entityName;

    public DeleteEntityRequest(int tag, long serviceId, String entityName) {
        super(tag, serviceId);
        this.entityName = entityName;
    }
}
