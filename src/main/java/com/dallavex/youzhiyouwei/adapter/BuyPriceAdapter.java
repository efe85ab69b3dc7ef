/*
 * Renders purchase price options. Each PayInfoBean.ListBean row shows the current price, the
 * struck-through original price, an optional activity tag hidden when empty, and an intro. The
 * background and text colours follow the item's select flag.
 */
package com.dallavex.youzhiyouwei.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.PayInfoBean;
import com.dallavex.youzhiyouwei.R;

import java.util.List;

public class BuyPriceAdapter extends BaseQuickAdapter<PayInfoBean.ListBean, BaseViewHolder> {

    public BuyPriceAdapter(List data) {
        super(R.layout.adapter_buy_price, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PayInfoBean.ListBean item) {
        // A select of "1" gets the "on" background and anything else the default one, but the text
        // colours test for "0". So a value that is neither "0" nor "1" gets the selected text
        // colours on the default background. getSelect() must not be null.
        helper.setImageResource(R.id.ll_item, item.getSelect().equals("1") ? R.mipmap.icon_buy_on : R.mipmap.icon_buy_def)
                .setTextColor(R.id.tv_c_price, item.getSelect().equals("0") ? getContext().getResources().getColor(R.color.txt_buy_tag_jingshe) : Color.parseColor("#645040"))
                .setTextColor(R.id.item_intro, item.getSelect().equals("0") ? Color.parseColor("#B78744") : Color.parseColor("#645040"))
                .setText(R.id.tv_c_price, item.getPrice())
                .setText(R.id.tv_old_price, item.getCost_price())
                .setText(R.id.tv_intra, item.getActivity())
                .setGone(R.id.tv_intra, TextUtils.isEmpty(item.getActivity()))
                .setText(R.id.item_intro, item.getIntro());
        // The strike-through is applied on every bind, so the original price stays crossed out in
        // recycled rows.
        TextView old = helper.getView(R.id.tv_old_price);
        old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
