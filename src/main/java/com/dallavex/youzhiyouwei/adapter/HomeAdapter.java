/*
 * Shows home list rows: name, phone, time and address text, plus a head image loaded from the
 * item's image URL. Load-more paging is enabled.
 */
package com.dallavex.youzhiyouwei.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.youzhiyouwei.R;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public HomeAdapter(List data) {
        super(R.layout.adapter_home, data);
        // Clicks on item_set reach the adapter's child-click listener instead of the row click
        // listener.
        addChildClickViewIds(R.id.item_set);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean.ListBean item) {
        helper.setText(R.id.item_name, item.getName())
                .setText(R.id.item_phone, item.getTel())
                .setText(R.id.tv_time,item.getTime())
                .setText(R.id.tv_address, item.getAddress());

        ImageView img_mine = helper.getView(R.id.img_mine);
        // The head image is loaded again on every bind, so a recycled row gets this item's picture
        // requested.
        GlideImgLoaderUtils.showHead(getContext(), img_mine, item.getImg());
    }
}
