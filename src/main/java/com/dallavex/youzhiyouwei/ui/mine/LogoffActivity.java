/*
 * Account deletion screen. Tapping the logoff button shows a confirm dialog. Confirming while
 * logged in calls the presenter's onRefresh and asks the Baidu trace service to delete the entity
 * named by the stored "entityName". Confirming while logged out only shows a toast. The dialog is
 * created in initView, so it must exist before the first click reaches onViewClicked.
 */
package com.dallavex.youzhiyouwei.ui.mine;

import butterknife.OnClick;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.entity.DeleteEntityRequest;
import com.baidu.trace.api.entity.DeleteEntityResponse;
import com.baidu.trace.api.entity.OnEntityListener;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.commonality.WeiZhiApp;

import app.main.ui.mine.DeleteAccountPresenter;
import app.core.dialog.ConfirmDialog;

/**
 * 永久注销
 */
public class LogoffActivity extends BaseActivity<DeleteAccountPresenter> {


    @Override
    public DeleteAccountPresenter createPresenter() {
        return new DeleteAccountPresenter(this.context);
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff;
    }

    @Override
    public String getTitleText() {
        return "永久注销";
    }

    /**
     * Created in initView and null until then.
     */
    public ConfirmDialog confirmDialog;


    @OnClick({R.id.btn_logoff})
    public void onViewClicked() {
        // The arguments are the title, the warning text and the confirm button label; the confirm
        // action is the listener set in initView.
        confirmDialog.show("提示",
                "注销账户后，您的设备信息、手机号码、会员信息、所有位置信息、好友信息及关联的所有信息都将被彻底删除。\n" +
                        "此操作为敏感操作，请到[设置]-[关于友知友位]确认系统版本为最新版。如遇注销失败，请手动升级至最新版然后重新注销；" +
                        "如您只需退出登录，请直接在设置中点击退出登录即可。",
                "确认注销");
    }

    @Override
    public void initView() {
        confirmDialog = new ConfirmDialog(this.context);
        confirmDialog.setOnConfirmListener(() -> {
            // Login is checked when the user confirms, because isLoginRequired returns false and
            // the screen can open without a session.
            if (ValidationUtils.isLogin()) {
                presenter.onRefresh();
                // The trace entity is named by the phone stored as "entityName" at login.
                deleteTraceEntity(SPUtils.getInstance().get("entityName", ""));
            } else {
                DialogUtils.showShortToast(this.context, "您还未登录！");
            }
        });
    }

    /**
     * Each call creates a new LBSTraceClient on the application context and sends one delete
     * request with the serviceId read from SPUtils and the given entity name.
     */
    private void deleteTraceEntity(String entityName) {
        LBSTraceClient mTraceClient = new LBSTraceClient(WeiZhiApp.getAppContext());

        long serviceId = SPUtils.getInstance().get("serviceId", 0L);
        // 请求标识
        int tag = android.R.attr.tag;
        mTraceClient.deleteEntity(new DeleteEntityRequest(tag, serviceId, entityName), new OnEntityListener() {
            @Override
            public void onDeleteEntityCallback(DeleteEntityResponse deleteEntityResponse) {
                // The response goes only to the listener's base handler; nothing is shown to the
                // user here.
                super.onDeleteEntityCallback(deleteEntityResponse);
            }
        });
    }
}
