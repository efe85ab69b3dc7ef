/*
 * Lists one-key alarm contacts, one AkeyAlarmBean.ListBean per row, showing only the phone number.
 */
package com.dallavex.youzhiyouwei.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.AkeyAlarmBean;
import com.dallavex.youzhiyouwei.R;

import java.util.List;

/**
 * 一键报警——联系人
 */
public class ContactsAdapter extends BaseQuickAdapter<AkeyAlarmBean.ListBean, BaseViewHolder> {

    public ContactsAdapter(List data) {
        super(R.layout.adapter_contacts, data);
        // The delete button is registered for child clicks. The listener set on this adapter
        // receives the click and its position, and removing the contact is left to that listener.
        addChildClickViewIds(R.id.btn_del);
    }

    @Override
    public void convert(BaseViewHolder helper, AkeyAlarmBean.ListBean item) {
        helper.setText(R.id.tv_phone,item.getTel());
    }
}
