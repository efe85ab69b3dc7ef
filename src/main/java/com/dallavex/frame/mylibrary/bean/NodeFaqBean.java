/*
 * A FAQ question node for the library's node adapter. It copies the given answers into its own
 * list of BaseNode, so later changes to the caller's list do not appear here, and it starts
 * collapsed.
 */
package com.dallavex.frame.mylibrary.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题：问题，点击展开/收起答案，默认收起
 */
public class NodeFaqBean extends BaseExpandNode {
    public List<BaseNode> childNode;
    public String title;

    public NodeFaqBean(List<NodeFaqValueBean> childNode, String title) {
        this.childNode = new ArrayList<>(childNode);
        this.title = title;
        setExpanded(false);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
