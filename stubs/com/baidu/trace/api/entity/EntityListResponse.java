// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.entity;

import com.baidu.trace.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class EntityListResponse extends BaseResponse {
    public int total, size;
    public List<EntityInfo> entities = new ArrayList<>();

    public List<EntityInfo> getEntities() { return entities; }
}
