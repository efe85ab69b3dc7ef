/*
 * Handles only failures for the low-power reminder screen: success does nothing, while a failure
 * runs the base error handling, shows the server message and hides the loading indicator.
 */
package app.callback.remind;

import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.youzhiyouwei.ui.remind.ReminderLowPowerActivity;

public class LowPowerErrorCallback extends NetSimpleCallBack<Void> {
    public final ReminderLowPowerActivity activity;

    public LowPowerErrorCallback(ReminderLowPowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void dataList, String path, String msg) {

    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        DialogUtils.showShortToast(ReminderLowPowerActivity.getErrorContext(this.activity), msg);
        // Hiding the indicator here keeps it from staying on screen after a failed request.
        this.activity.loadingHelper.hideLoading();
    }
}
