/*
 * Screen for location agreements: a refreshable list filled by PointAppointPresenter, an add
 * button that opens LocationAgreedActivity, and per-row deletion behind a confirm dialog. A row's
 * delete button records its index in selectedPosition, and confirming reads that index to send the
 * delete request, after which AddPositionCallback calls submit to drop the row. A "refresh_remind"
 * message event re-runs autoRefresh so new agreements appear.
 */
package com.dallavex.youzhiyouwei.ui.remind;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.adapter.PositionSingleAdapter;

import app.callback.remind.AddPositionCallback;
import app.core.library.common.dialog.DeleteDialog;
import app.core.library.common.event.MessageEvent;
import app.frame.common.core.navigation.IntentNavigator;
import reminder.PointAppointPresenter;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

/**
 * 位置约定：列出已建的约定，“添加”打开 LocationAgreedActivity，行上的删除去掉一条。
 * 添加成功后 LocationFencePresenter 发出 refresh_remind，本页据此重新加载。
 */
public class AddPositionActivity extends BaseActivity<PointAppointPresenter> {
    public MaterialSmoothRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    /**
     * PointAppointPresenter 加载的是 PositionAppointBean，用显示它的 PositionSingleAdapter。
     */
    public PositionSingleAdapter adapter = new PositionSingleAdapter(new ArrayList<>());
    public DeleteDialog deleteDialog;
    /**
     * 正在删除的行，删除成功后 submit 移除它。
     */
    public int selectedPosition;

    @Override
    public PointAppointPresenter createPresenter() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // The views are looked up here, before initView, because the presenter takes them at
        // construction; passing this same adapter makes the presenter's loads show in this list.
        return new PointAppointPresenter(context, mRefreshLayout, mRecyclerView, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_position;
    }

    @Override
    public String getTitleText() {
        return "位置约定";
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        findViewById(R.id.btn_add).setOnClickListener(v -> IntentNavigator.startActivity(context, LocationAgreedActivity.class));
        deleteDialog = new DeleteDialog(context);
        // 位置读在确认时，所以用的是最近一次点删除的行
        deleteDialog.setOnConfirmListener(() -> {
            loadingHelper.showLoading();
            OkGoUtils.getInstance().delPointAppointment(context, new AddPositionCallback(this),
                    adapter.getData().get(selectedPosition).getId());
        });
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            selectedPosition = position;
            deleteDialog.showDialog("确认删除该位置约定？");
        });
        presenter.autoRefresh();
    }

    @Override
    public <T> void onDataSuccess(T data, String path, String msg) {
        // 每次加载都整体替换列表
        adapter.setNewData((List) data);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // Comparing with the constant first makes a null event type give false instead of
        // throwing.
        if ("refresh_remind".equals(event.getType())) {
            presenter.autoRefresh();
        }
    }

    /**
     * 删除请求成功：收起加载框并移除该行。
     */
    public void submit(int position) {
        loadingHelper.hideLoading();
        adapter.removeAt(position);
    }

    /**
     * AddPositionCallback 用的访问方法。
     */
    public static AddPositionActivity getPositionHelper(AddPositionActivity activity) {
        return activity;
    }

    public static int getPositionInfo(AddPositionActivity activity) {
        return activity.selectedPosition;
    }

    public static Context getErrorContext(AddPositionActivity activity) {
        return activity.context;
    }
}
