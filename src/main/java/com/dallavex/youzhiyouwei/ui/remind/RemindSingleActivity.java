/*
 * Screen for one custom reminder, passed as a TwoTipsBean under the extra "value". getTitleText
 * reads that extra, and initView depends on it for the row icon, the delete and add requests, and
 * the id that RemindListLoader queries by. Adding a record needs a cared-for person picked through
 * CarePeopleActivity, returned in onActivityResult, and a time from the picker; RemindAddLoader
 * then sends the record and the list refreshes. One ConfirmDialog serves both deletions, and
 * selectedPosition decides whether a single row or the whole reminder is removed.
 */
package com.dallavex.youzhiyouwei.ui.remind;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.bean.TwoTipsBean;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.PickerUtils;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.adapter.RemindSingleAdapter;

import app.callback.remind.RemindSingleCallback;
import app.callback.remind.RemindSingleErrorCallback;
import app.core.dialog.ConfirmDialog;
import app.frame.common.core.navigation.IntentNavigator;
import reminder.RemindAddLoader;
import reminder.RemindListLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

/**
 * 一个自创提醒（TwoFragment 点的格子，附加值 "value" 是 TwoTipsBean）：列出它的提醒记录，
 * 选关心的人和时间再添加一条，行上可删一条，标题栏“删除”删掉整个提醒。
 */
public class RemindSingleActivity extends BaseActivity<RemindListLoader> {
    public MaterialSmoothRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public TextView tvCareName, tvTime;
    public RemindSingleAdapter adapter = new RemindSingleAdapter(new ArrayList<>());
    public RemindAddLoader addLoader;
    public PickerUtils pickerUtils;
    public ConfirmDialog confirmDialog;
    public TwoTipsBean tips;
    /**
     * 选中的关心的人（heart_uid）和提醒时间，未选时为 null。
     */
    public String careUid, remindDate;
    /**
     * 待删除的行；-1 表示删除整个提醒。
     */
    public int selectedPosition;

    @Override
    public RemindListLoader createPresenter() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        return new RemindListLoader(context, mRefreshLayout, mRecyclerView, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind_single;
    }

    @Override
    public String getTitleText() {
        tips = (TwoTipsBean) getIntent().getSerializableExtra("value");
        return titleWithRight(tips.getName(), "删除");
    }

    @Override
    public void initView() {
        tvCareName = findViewById(R.id.tv_care_name);
        tvTime = findViewById(R.id.tv_time);
        tvCareName.setOnClickListener(this::onViewClicked);
        tvTime.setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_add).setOnClickListener(this::onViewClicked);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // 每行都显示这个提醒的图标
        adapter.setIconUrl(tips.getIcon());

        pickerUtils = new PickerUtils(context);
        pickerUtils.initTimePickerView("提醒时间", (date, v) -> {
            // The pattern is 24-hour, so five past three in the afternoon gives a time part of
            // 15:05:00; the same string is shown and later sent with the add request.
            remindDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
            tvTime.setText(remindDate);
        });

        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setOnConfirmListener(() -> {
            // Index -1 comes only from the title's delete action; a row click stores 0 or more,
            // which takes the single-record branch.
            if (selectedPosition < 0) {
                // 成功后 RemindSingleCallback 提示并关闭本页
                OkGoUtils.getInstance().delUserRemind(context, new RemindSingleCallback(this), tips.getId());
            } else {
                // 先移除，不等服务器回复；失败时 RemindSingleErrorCallback 提示
                OkGoUtils.getInstance().delUserRemindList(context, new RemindSingleErrorCallback(this),
                        adapter.getData().get(selectedPosition).getId());
                // The id is read for the request before removeAt, while selectedPosition still
                // points at the row being deleted.
                adapter.removeAt(selectedPosition);
            }
        });
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            selectedPosition = position;
            confirmDialog.showMessage("确认删除该提醒记录？");
        });

        // The anonymous subclass adds a toast with the server message and a list refresh after the
        // base success handling.
        addLoader = new RemindAddLoader(context) {
            @Override
            public void onSuccess(Void data, String path, String msg) {
                super.onSuccess(data, path, msg);
                DialogUtils.showShortToast(context, msg);
                presenter.autoRefresh();
            }
        };

        // 记录按这个提醒的 id 查询
        presenter.userId = tips.getId();
        // userId has to be set before load, because the loader queries records by it.
        presenter.load();
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.act_title_main_right:
                selectedPosition = -1;
                confirmDialog.showMessage("确认删除该提醒？");
                break;
            case R.id.tv_care_name:
                // Request code 1 is what onActivityResult matches to read the chosen person.
                IntentNavigator.startActivityForResult(context, CarePeopleActivity.class, 1);
                break;
            case R.id.tv_time:
                pickerUtils.showTimerPickerView();
                break;
            case R.id.btn_add:
                // Both checks use TextUtils.isEmpty, so a value that is still null because nothing
                // was picked, or an empty string, is refused with a toast before any request is
                // sent.
                if (TextUtils.isEmpty(careUid)) {
                    DialogUtils.showShortToast(context, "请选择关心的人！");
                    return;
                }
                if (TextUtils.isEmpty(remindDate)) {
                    DialogUtils.showShortToast(context, "请选择提醒时间！");
                    return;
                }
                // title = 提醒名称，type = 提醒 id
                addLoader.addRemind(tips.getName(), Integer.parseInt(tips.getId()), remindDate, careUid);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CarePeopleActivity 以 101 返回 "value"（HomeBean.ListBean）
        if (data != null && requestCode == 1 && resultCode == IntentNavigator.RESULT_VALUE) {
            HomeBean.ListBean bean = (HomeBean.ListBean) data.getSerializableExtra("value");
            // careUid takes heart_uid and is what the add request sends; the name is only
            // displayed.
            careUid = bean.getHeart_uid();
            tvCareName.setText(bean.getName());
        }
    }

    @Override
    public void onDestroy() {
        // addLoader is still null if the screen is destroyed before initView ran.
        if (addLoader != null) addLoader.onDestroy();
        super.onDestroy();
    }

    /**
     * RemindSingleCallback / RemindSingleErrorCallback 用的访问方法。
     */
    public static Context getSuccessContext(RemindSingleActivity activity) {
        return activity.context;
    }

    public static Context getErrorContext(RemindSingleActivity activity) {
        return activity.context;
    }
}
