/*
 * An answer leaf for the FAQ tree; getChildNode returns null, so this node has no children to
 * show.
 */
package com.dallavex.frame.mylibrary.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 常见问题：答案（叶子节点）
 */
public class NodeFaqValueBean extends BaseNode {
    public String title;

    public NodeFaqValueBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
