/*
 * Screen listing friend invitations. createPresenter looks up the refresh layout and the list
 * before it builds InviteListPresenter, which also receives the shared adapter. initView then
 * attaches that same adapter to the list and starts a refresh, so the views and the adapter must
 * exist before the presenter is made.
 */
package com.dallavex.youzhiyouwei.ui.msg;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.adapter.MsgAdapter;

import app.main.ui.message.InviteListPresenter;

import java.util.ArrayList;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

/**
 * 消息：好友邀请列表。加载、分页和“处理”（同意邀请）都在 InviteListPresenter 里。
 */
public class MsgActivity extends BaseActivity<InviteListPresenter> {
    public MaterialSmoothRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    /**
     * Created with the field so it already exists when createPresenter passes it to
     * InviteListPresenter; the list starts empty and the presenter fills it.
     */
    public MsgAdapter adapter = new MsgAdapter(new ArrayList<>());

    @Override
    public InviteListPresenter createPresenter() {
        // 加载器要在构造时拿到刷新控件和列表，所以在这里先找控件
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        return new InviteListPresenter(context, mRefreshLayout, mRecyclerView, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public String getTitleText() {
        return "消息";
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // 刷新时 presenter 建好确认框并绑定“处理”按钮，然后加载第一页
        presenter.autoRefresh();
    }
}
