// Stand-in for the Baidu trace SDK: one entity (a phone) with its latest position.
package com.baidu.trace.api.entity;

public class EntityInfo {
    public String entityName, modifyTime;
    public LatestLocation latestLocation;

    public String getEntityName() { return entityName; }

    /** "yyyy-MM-dd HH:mm:ss" */
    public String getModifyTime() { return modifyTime; }

    public LatestLocation getLatestLocation() { return latestLocation; }
}
