/*
 * Manages emergency contacts and sends an alarm. The presenter's loaded list fills a divided
 * vertical list, with an inflated placeholder while it is empty. A contact picked in the popup is
 * posted to the server. Tapping a child view of a row stores its position and asks for
 * confirmation; confirming sends a delete request for that contact's id and removes the row at
 * once, without waiting for the response. Both buttons act only when the membership check passes.
 */
package com.dallavex.youzhiyouwei.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.AkeyAlarmBean;
import com.dallavex.frame.mylibrary.decoration.DividerItemDecoration;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.adapter.ContactsAdapter;

import app.core.dialog.ConfirmDialog;
import app.callback.alarm.AlarmErrorCallback;
import app.callback.alarm.AlarmSaveCallback;
import app.popup.EmergencyContactPopup;
import app.main.ui.data.AlarmPresenter;

import java.util.ArrayList;

public class AKeyAlarmActivity extends BaseActivity<AlarmPresenter> {
    @BindView(R.id.rv_name)
    public RecyclerView rv_name;


    public ConfirmDialog confirmDialog;
    public EmergencyContactPopup contactPickerDialog;
    public ContactsAdapter contactsAdapter = new ContactsAdapter(new ArrayList<>());

    /**
     * Holds the row to delete: the child-click listener writes it and the confirm listener reads
     * it, so it refers to the last row tapped before confirming.
     */
    public int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_a_key_alarm;
    }

    @Override
    public String getTitleText() {
        return "一键报警";
    }

    @Override
    public AlarmPresenter createPresenter() {
        return new AlarmPresenter(context);
    }

    @Override
    public <T> void onDataSuccess(T t, String path, String msg) {
        super.onDataSuccess(t, path, msg);
        AkeyAlarmBean bean = (AkeyAlarmBean) t;
        contactsAdapter.setNewData(bean.getList());
    }

    @Override
    public boolean isBackDisabled() {
        return false;
    }

    @Override
    public boolean isLoadEveryTime() {
        return false;
    }

    @Override
    public void initView() {
        rv_name.setLayoutManager(new LinearLayoutManager(context));
        rv_name.addItemDecoration(new DividerItemDecoration(context, 1));
        rv_name.setAdapter(contactsAdapter);
        // The placeholder appears whenever the adapter holds no rows, including before the first
        // load completes.
        contactsAdapter.setEmptyView(createEmptyView());
        //选择联系人
        contactPickerDialog = new EmergencyContactPopup(context);
        contactPickerDialog.setContactListener((phoneNumber, type) ->
                OkGoUtils.getInstance().addAlarmUser(context, new AlarmSaveCallback(this), phoneNumber, type));

        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setOnConfirmListener(() -> {
            // The id is read before remove, because afterwards selectedPosition points at the next
            // row or past the end.
            OkGoUtils.getInstance().delAlarmUser(context, new AlarmErrorCallback(this), contactsAdapter.getData().get(selectedPosition).getId());
            contactsAdapter.remove(selectedPosition);
        });

        contactsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectedPosition = position;
            confirmDialog.showMessage("确认删除该联系人？");
        });

        presenter.loadData();
    }

    /**
     * Inflates the view shown while the contact list is empty.
     *
     * @return empty view
     */
    private View createEmptyView() {
        // Passing the parent with attachToRoot false applies its layout params without adding the
        // view; the adapter places it.
        return getLayoutInflater().inflate(R.layout.empty_no_contacts, (ViewGroup) rv_name.getParent(), false);
    }


    @Override
    @OnClick({R.id.btn_alarm, R.id.btn_contacts})
    public void onViewClicked(View view) {
        // Base handling runs first for every click, then the id decides what else happens.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_alarm:
                // When isMemberToJump returns false, neither button does anything more here.
                if (ValidationUtils.isMemberToJump(context))
                    OkGoUtils.getInstance().sendAlarm(context, new NetSimpleCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aVoid, String path, String msg) {
                            // Shows the server's message from the response as a short toast.
                            DialogUtils.showShortToast(context, msg);
                        }
                    });
                break;
            case R.id.btn_contacts:
                if (ValidationUtils.isMemberToJump(context))
                    contactPickerDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Gives other classes the context of this activity.
     */
    public static Context getDeleteContext(AKeyAlarmActivity activity) {
        return activity.context;
    }
}
