/*
 * Lists location reminders. Each RemindBean row shows the avatar, heart_name, remind_name and
 * time, plus one icon that all rows share. The delete icon is a child-click target.
 */
package com.dallavex.youzhiyouwei.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.RemindBean;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.youzhiyouwei.R;

import java.util.List;

/**
 * 定位提醒
 */
public class RemindSingleAdapter extends BaseQuickAdapter<RemindBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Icon URL used by every row; null until setIconUrl is called.
     */
    public String iconUrl;
    public RemindSingleAdapter(List data) {
        super(R.layout.adapter_remind_single, data);
        addChildClickViewIds(R.id.img_del);
    }

    /**
     * Only stores the URL. Rows already on screen keep the old icon until they are bound again,
     * for example after notifyDataSetChanged.
     */
    public void setIconUrl(String url){
        this.iconUrl = url;
    }

    @Override
    public void convert(BaseViewHolder helper, RemindBean item) {
        //头像
        ImageView img_mine = helper.getView(R.id.img_mine);
        GlideImgLoaderUtils.showHead(getContext(),img_mine,item.getHeadpic());

        //icon
        ImageView img_icon = helper.getView(R.id.item_icon);
        GlideImgLoaderUtils.show(getContext(),img_icon,iconUrl);

        //昵称
        helper.setText(R.id.item_name, item.getHeart_name())
                .setText(R.id.item_title,item.getRemind_name())
                .setText(R.id.item_time,item.getTime());
    }
}
