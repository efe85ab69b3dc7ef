/*
 * Renders FAQ question nodes as view type 1 in the node-tree adapter, using the same section-head
 * layout as the other FAQ providers. A tap on the row opens or closes that node's children.
 */
package app.main.faq;

import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.NodeFaqBean;
import com.dallavex.youzhiyouwei.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FaqSectionProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.node_section_head;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable BaseNode baseNode) {
        // Assumes every node with view type 1 is a NodeFaqBean.
        NodeFaqBean nodeFaqBean = (NodeFaqBean) baseNode;
        baseViewHolder.setText(R.id.tv_title, nodeFaqBean.getTitle());

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // The owning adapter does the toggle at the adapter position passed in, so the child rows
        // appear or disappear below this row.
        BaseNodeAdapter adapter = getAdapter();
        adapter.expandOrCollapse(position);
    }
}
