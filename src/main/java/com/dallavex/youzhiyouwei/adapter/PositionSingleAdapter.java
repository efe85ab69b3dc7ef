/*
 * Lists position alarms. Each PositionAppointBean row shows the avatar, nickname, alarm name and
 * address, with load-more paging.
 */
package com.dallavex.youzhiyouwei.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.PositionAppointBean;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.youzhiyouwei.R;

import java.util.List;

/**
 * 定位闹钟
 */
public class PositionSingleAdapter extends BaseQuickAdapter<PositionAppointBean, BaseViewHolder> implements LoadMoreModule {
    public PositionSingleAdapter(List data) {
        super(R.layout.adapter_position_single, data);
        // Clicks on img_del reach the child-click listener with the row position. This adapter
        // does not remove the item itself; the listener must.
        addChildClickViewIds(R.id.img_del);
    }

    @Override
    public void convert(BaseViewHolder helper, PositionAppointBean item) {
        //头像
        ImageView img_mine = helper.getView(R.id.img_mine);
        GlideImgLoaderUtils.showHead(getContext(),img_mine,item.getHeadpic());

        //昵称
        helper.setText(R.id.item_name,item.getNickname())
                .setText(R.id.item_title,item.getName())
                .setText(R.id.item_address,item.getAddress());
    }
}
