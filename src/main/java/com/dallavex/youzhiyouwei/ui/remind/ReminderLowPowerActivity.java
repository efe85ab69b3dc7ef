/*
 * Screen listing low-battery reminders loaded by PowerAlarmListLoader. A row's delete button
 * stores its index in selectedPosition and opens a confirm dialog. Confirming sends the delete
 * request for that row's id and removes the row at once. The add button opens
 * ReminderPowerAddActivity, and a "refresh_remind" message event triggers autoRefresh so new
 * entries appear.
 */
package com.dallavex.youzhiyouwei.ui.remind;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.adapter.PowerReminderAdapter;

import app.callback.remind.LowPowerErrorCallback;
import app.core.dialog.ConfirmDialog;
import app.core.library.common.event.MessageEvent;
import app.frame.common.core.navigation.IntentNavigator;
import reminder.PowerAlarmListLoader;

import java.util.ArrayList;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

/**
 * 低电量提醒列表：“添加”打开 ReminderPowerAddActivity，行上的删除去掉一条。
 * 添加成功后 PowerAlarmAddLoader 发出 refresh_remind，本页据此重新加载。
 */
public class ReminderLowPowerActivity extends BaseActivity<PowerAlarmListLoader> {
    public MaterialSmoothRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public PowerReminderAdapter adapter = new PowerReminderAdapter(new ArrayList<>());
    public ConfirmDialog confirmDialog;
    /**
     * Index of the row whose delete was tapped last, read when the confirm dialog is accepted.
     */
    public int selectedPosition;

    @Override
    public PowerAlarmListLoader createPresenter() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // The views are found here because the loader takes them at construction, before initView
        // configures them.
        return new PowerAlarmListLoader(context, mRefreshLayout, mRecyclerView, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reminder_low_power;
    }

    @Override
    public String getTitleText() {
        return "低电量提醒";
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        findViewById(R.id.btn_add).setOnClickListener(v -> IntentNavigator.startActivity(context, ReminderPowerAddActivity.class));
        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setOnConfirmListener(() -> {
            // 先移除，不等服务器回复；失败时 LowPowerErrorCallback 提示
            OkGoUtils.getInstance().delPowerAlarm(context, new LowPowerErrorCallback(this),
                    adapter.getData().get(selectedPosition).getId());
            adapter.removeAt(selectedPosition);
        });
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            selectedPosition = position;
            confirmDialog.showMessage("确认删除该电量提醒？");
        });
        // The first fill uses load; later refreshes triggered by events use autoRefresh.
        presenter.load();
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
     * LowPowerErrorCallback 用的访问方法。
     */
    public static Context getErrorContext(ReminderLowPowerActivity activity) {
        return activity.context;
    }
}
