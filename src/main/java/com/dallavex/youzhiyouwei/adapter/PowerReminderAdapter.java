/*
 * Lists low-battery reminders. Each PositionAppointBean row shows the avatar, the nickname and a
 * line built from the power value. The delete icon is a child-click target, and load-more paging
 * is enabled.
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
 * 电量提醒
 */
public class PowerReminderAdapter extends BaseQuickAdapter<PositionAppointBean, BaseViewHolder> implements LoadMoreModule {
    public PowerReminderAdapter(List data) {
        super(R.layout.adapter_power_remainder, data);
        addChildClickViewIds(R.id.img_del);
    }

    /**
     * The power value is joined as-is, so a power of 20 reads 电量低于20提醒, with no unit added.
     */
    @Override
    public void convert(BaseViewHolder helper, PositionAppointBean item) {
        //头像
        ImageView img_mine = helper.getView(R.id.img_mine);
        GlideImgLoaderUtils.showHead(getContext(),img_mine,item.getHeadpic());

        //昵称
        helper.setText(R.id.item_name,item.getNickname())
                .setText(R.id.item_address,"电量低于"+item.getPower()+"提醒");
    }
}
