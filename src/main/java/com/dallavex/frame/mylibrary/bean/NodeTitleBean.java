/*
 * A group header that keeps the caller's list itself rather than a copy, so editing that list
 * changes its children; it is not an expand node, so it has no collapsed state.
 */
package com.dallavex.frame.mylibrary.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 常见问题：分组标题，子节点总是显示
 */
public class NodeTitleBean extends BaseNode {
    public List<BaseNode> childNode;
    public String title;

    public NodeTitleBean(List<BaseNode> childNode, String title) {
        this.childNode = childNode;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
