/*
 * Lists friend requests. Each MsgBean.ListBean row shows the avatar and nickname, and the accept
 * button's text, touch state and background follow the request's state.
 */
package com.dallavex.youzhiyouwei.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.MsgBean;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.youzhiyouwei.R;

import java.util.List;

/**
 * 好友申请
 */
public class MsgAdapter extends BaseQuickAdapter<MsgBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public MsgAdapter(List data) {
        super(R.layout.adapter_msg, data);
        // Accept button clicks go to the child-click listener, which receives the row position.
        addChildClickViewIds(R.id.item_accept);
    }

    @Override
    public void convert(BaseViewHolder helper, MsgBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.img);
        GlideImgLoaderUtils.showHead(getContext(),imageView,item.getHeadpic());

        helper.setText(R.id.item_name,item.getNiname());

        MyButton acceptButton = helper.getView(R.id.item_accept);

        // State 0 means pending: the button reads 处理, is touchable and uses the primary
        // background. Any other state shows 已处理, turns touch off and uses the gray background.
        // Both branches set every property, so a recycled row never keeps the previous request's
        // button state.
        if (item.getState() == 0){
            acceptButton.setText("处理");
            acceptButton.setTouch(true);
            acceptButton.setBackgroundResource(R.drawable.tpv_btn_background);
            acceptButton.setTextColor(getContext().getResources().getColor(R.color.white));
        }else {
            acceptButton.setText("已处理");
            acceptButton.setTouch(false);
            acceptButton.setBackgroundResource(R.drawable.bg_25dp_gray);
            acceptButton.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }
}
