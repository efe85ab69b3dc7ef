/*
 * Bottom sheet with rename, delete and cancel buttons. Rename and delete both go through choose,
 * which dismisses the sheet and passes 1 or 2 to the registered OnOptionListener; cancel only
 * dismisses.
 */
package com.dallavex.youzhiyouwei.wicket;

import android.content.Context;
import android.view.Gravity;

import com.dallavex.youzhiyouwei.R;

import app.core.BaseDialog;

/**
 * 好友设置：修改备注（option 1）或删除好友（option 2）。选项交给 OnOptionListener，
 * 由打开它的页面决定怎么做。
 */
public class FriendSetDialog extends BaseDialog {
    /**
     * Null until setOnOptionListener is called; a later call replaces the earlier listener.
     */
    public OnOptionListener listener;

    public FriendSetDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_friend_set;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initViews() {
        findViewById(R.id.btn_rename).setOnClickListener(v -> choose(1));
        findViewById(R.id.btn_delete).setOnClickListener(v -> choose(2));
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    public void choose(int option) {
        // 先关闭，再交给页面打开下一个弹框
        dismiss();
        // With no listener set, choosing an option only closes the sheet.
        if (listener != null) listener.onOption(option);
    }

    public void setOnOptionListener(OnOptionListener listener) {
        this.listener = listener;
    }

    /**
     * 行号由打开它的页面自己记着（如 HomeFragment.selectedPosition），这里只负责显示。
     */
    public void showDialog(int position) {
        showDialog();
    }

    public interface OnOptionListener {
        void onOption(int option);
    }
}
