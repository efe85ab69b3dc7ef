// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.entity;

import java.util.ArrayList;
import java.util.List;

public class FilterCondition {
    public List<String> entityNames = new ArrayList<>();

    public void setEntityNames(List<String> entityNames) { this.entityNames = entityNames; }
}
