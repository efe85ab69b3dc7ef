/*
 * Renders section title nodes as view type 0 in the FAQ node-tree adapter, filling tv_title on the
 * shared section-head layout from a NodeTitleBean.
 */
package app.main.faq;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.NodeTitleBean;
import com.dallavex.youzhiyouwei.R;

import org.jetbrains.annotations.NotNull;

public class SectionTitleProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.node_section_head;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull BaseNode baseNode) {
        // The cast holds only while the adapter maps NodeTitleBean nodes to type 0; types 1 and 2
        // belong to the other providers.
        NodeTitleBean nodeTitleBean = (NodeTitleBean) baseNode;
        baseViewHolder.setText(R.id.tv_title, nodeTitleBean.getTitle());
    }

}
