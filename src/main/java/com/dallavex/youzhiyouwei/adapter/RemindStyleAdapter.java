/*
 * Shows the reminder style choices as a list of icons, one RemindLogoBean per row, each loaded
 * from its URL. No text is bound and no child clicks are registered; load-more paging is enabled.
 */
package com.dallavex.youzhiyouwei.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.RemindLogoBean;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.youzhiyouwei.R;

import java.util.List;

/**
 * 定位提醒-风格
 */
public class RemindStyleAdapter extends BaseQuickAdapter<RemindLogoBean, BaseViewHolder> implements LoadMoreModule {
    public RemindStyleAdapter(List data) {
        super(R.layout.adapter_remind_style, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RemindLogoBean item) {
        //图标
        ImageView imageView = helper.getView(R.id.img);
        GlideImgLoaderUtils.show(getContext(),imageView,item.getUrl());
    }
}
