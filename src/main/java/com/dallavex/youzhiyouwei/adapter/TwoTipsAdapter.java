/*
 * Lists TwoTipsBean entries as a name and an icon loaded from the item's icon URL, with load-more
 * paging. No child views are registered for clicks, so only whole-row clicks are reported.
 */
package com.dallavex.youzhiyouwei.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.TwoTipsBean;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.youzhiyouwei.R;

import java.util.List;

public class TwoTipsAdapter extends BaseQuickAdapter<TwoTipsBean, BaseViewHolder> implements LoadMoreModule {
    public TwoTipsAdapter(List data) {
        super(R.layout.adapter_two_tips, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TwoTipsBean item) {
        helper.setText(R.id.item_name,item.getName());

        ImageView iconView = helper.getView(R.id.item_icon);
        GlideImgLoaderUtils.show(getContext(),iconView,item.getIcon());
    }
}
