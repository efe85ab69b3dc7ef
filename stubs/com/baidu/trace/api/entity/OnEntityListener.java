// Stand-in for the Baidu trace SDK: receives entity answers (on the main thread).
package com.baidu.trace.api.entity;

public abstract class OnEntityListener {
    public void onEntityListCallback(EntityListResponse response) {}

    public void onDeleteEntityCallback(DeleteEntityResponse response) {}
}
