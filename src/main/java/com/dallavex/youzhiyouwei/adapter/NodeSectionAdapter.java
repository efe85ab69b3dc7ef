/*
 * Shows a sectioned FAQ tree. Three node providers are registered, and getItemType maps each
 * node's class to the item type that selects its provider.
 */
package com.dallavex.youzhiyouwei.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dallavex.frame.mylibrary.bean.NodeFaqBean;
import com.dallavex.frame.mylibrary.bean.NodeFaqValueBean;
import com.dallavex.frame.mylibrary.bean.NodeTitleBean;

import app.main.faq.FaqItemProvider;
import app.main.faq.FaqSectionProvider;
import app.main.faq.SectionTitleProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NodeSectionAdapter extends BaseNodeAdapter {
    public NodeSectionAdapter(){
        // The title provider spans the full row width when the list uses a grid layout.
        addFullSpanNodeProvider(new SectionTitleProvider());
        addNodeProvider(new FaqSectionProvider());
        addNodeProvider(new FaqItemProvider());
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if(node instanceof NodeTitleBean){
            return 0;
        }else if(node instanceof NodeFaqBean){
            return 1;
        }else if(node instanceof NodeFaqValueBean){
            return 2;
        }
        // Each returned number must match the item type its provider declares. Nodes of any other
        // class get -1, outside the 0 to 2 range handled above.
        return -1;
    }
}
