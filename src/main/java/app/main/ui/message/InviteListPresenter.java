/*
 * Loads the paged invite list and lets the user accept an invite through a confirm dialog.
 * Clicking a row's child view stores its position and opens the dialog. Confirming sends the
 * accept request for that row's id, and InviteAcceptCallback then updates that row.
 */
package app.main.ui.message;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.MsgBean;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.youzhiyouwei.adapter.MsgAdapter;

import app.core.BaseLoader;
import app.core.Logger;
import app.core.dialog.ConfirmDialog;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

/**
 * 邀请列表
 */
public class InviteListPresenter extends BaseLoader<Logger, MsgBean> {

    public int clickedPosition;
    public ConfirmDialog confirmDialog;

    public InviteListPresenter(Context context, MaterialSmoothRefreshLayout smoothRefreshLayout,
                               RecyclerView recyclerView, BaseQuickAdapter adapter) {
        super(context, smoothRefreshLayout, recyclerView, adapter);
    }

    @Override
    public void onRefresh() {
        // A new dialog is built on each refresh. The confirm lambda looks up clickedPosition only
        // when it is pressed, so it always uses the row clicked last.
        confirmDialog = new ConfirmDialog(context);
        confirmDialog.onConfirm(() -> OkGoUtils.getInstance().acceptInviteFriend(context,
                new InviteAcceptCallback(this),
                ((MsgAdapter) adapter).getData().get(clickedPosition).getId()));
        // Sends the current page with the type normal. This presenter is the callback, so each
        // page's answer arrives in onSuccess.
        loadPage(() -> api.getAlarmList(context, this, "normal", page));

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            clickedPosition = position;
            confirmDialog.show("提示", "同意好友邀请将双方共享位置，您也可以随时解除关系！是否同意接受邀请？", "同意");
        });
    }

    @Override
    public void onSuccess(MsgBean regionListBeans, String code, String msg) {
        super.onSuccess(regionListBeans, code, msg);
        // Appends this page's rows and passes getLastepage along with them to addData.
        addData(regionListBeans.getList(), regionListBeans.getLastepage());
    }
}
