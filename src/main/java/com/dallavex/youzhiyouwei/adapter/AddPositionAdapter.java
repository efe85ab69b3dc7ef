/*
 * Supplies RemindBean rows with the adapter_friends_position layout and enables load-more paging.
 * convert binds nothing, so each row shows only what the layout itself defines.
 */
package com.dallavex.youzhiyouwei.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.RemindBean;
import com.dallavex.youzhiyouwei.R;

import java.util.List;

public class AddPositionAdapter extends BaseQuickAdapter<RemindBean, BaseViewHolder> implements LoadMoreModule {
    public AddPositionAdapter(List data) {
        super(R.layout.adapter_friends_position, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RemindBean item) {
    }
}
