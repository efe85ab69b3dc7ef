/*
 * Completes an unlock purchase. On success it closes the progress dialog, shows a success toast,
 * stores level "1" in shared preferences and finishes the unlock activity. On error it clears the
 * activity's stored payment bean and closes the dialog.
 */
package app.callback.pay;

import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.youzhiyouwei.ui.buy.UnlockFunctionActivity;

import app.core.nav.ActivityStack;

public class UnlockDialogCallback extends NetSimpleCallBack<Void> {

    public final UnlockFunctionActivity activity;

    public UnlockDialogCallback(UnlockFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void bean, String path, String msg) {
        UnlockFunctionActivity.getProgressDialog(this.activity).dismiss();
        DialogUtils.showLongToast(UnlockFunctionActivity.getHostContext(this.activity), "开通成功");
        SPUtils.getInstance().put("level", "1");
        // Finishes by class through the activity stack instead of calling finish on the held
        // instance.
        ActivityStack.getInstance().finishActivity(UnlockFunctionActivity.class);
    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        UnlockFunctionActivity.setFsPayBean(this.activity, null);
        UnlockFunctionActivity.getProgressDialog(this.activity).dismiss();
    }
}
