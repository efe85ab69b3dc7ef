/*
 * Shows a list in a RecyclerView inside a pull-to-refresh layout, with loading delegated to
 * FenceMonitorPresenter. createPresenter hands the presenter the refresh layout, the list and the
 * adapter. initView attaches the layout manager and the adapter, then asks the presenter to load
 * data.
 */
package com.dallavex.youzhiyouwei.ui.remind;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.adapter.PositionSingleAdapter;

import reminder.FenceMonitorPresenter;
import app.frame.common.core.navigation.IntentNavigator;

import java.util.ArrayList;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class PositionSingleListActivity extends BaseActivity<FenceMonitorPresenter> {

    @BindView(R.id.mRefreshLayout)
    public MaterialSmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * The adapter is created at field initialisation, with an empty list, so it exists before
     * createPresenter passes it on.
     */
    public PositionSingleAdapter adapter = new PositionSingleAdapter(new ArrayList<>());

    @Override
    public FenceMonitorPresenter createPresenter() {
        // The presenter receives the same adapter instance that the list displays, so the data it
        // loads appears there.
        return new FenceMonitorPresenter(context, mRefreshLayout, mRecyclerView, adapter);
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_position_single_list;
    }

    @Override
    public String getTitleText() {
        return "位置";
    }

    @Override
    public boolean isStatusBarImmersive() {
        return false;
    }

    @Override
    public void initView() {
        // A LinearLayoutManager is attached before the adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            IntentNavigator.start(context, PositionSingleListActivity.class);
        });
        // Loading starts only after the adapter is attached to the list.
        presenter.loadData();
    }

}
