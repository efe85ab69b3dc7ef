/*
 * Binds a FAQ answer node as view type 2 in the node-tree adapter. It reuses the shared
 * section-head layout and writes the node's title into tv_title.
 */
package app.main.faq;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.NodeFaqValueBean;
import com.dallavex.youzhiyouwei.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FaqItemProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.node_section_head;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable BaseNode baseNode) {
        // The cast relies on the adapter sending only NodeFaqValueBean nodes to view type 2.
        NodeFaqValueBean nodeFaqValueBean = (NodeFaqValueBean) baseNode;
        baseViewHolder.setText(R.id.tv_title, nodeFaqValueBean.getTitle());
    }

}
