/*
 * After an alarm save succeeds, shows the server message, hides the loading indicator and asks the
 * activity's presenter to reload its data so the screen reflects the saved state.
 */
package app.callback.alarm;

import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.youzhiyouwei.ui.home.AKeyAlarmActivity;

public class AlarmSaveCallback extends NetSimpleCallBack<Void> {

    public final AKeyAlarmActivity activity;

    public AlarmSaveCallback(AKeyAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void bean, String path, String msg) {
        DialogUtils.showShortToast(AKeyAlarmActivity.getDeleteContext(this.activity), msg);
        this.activity.loadingHelper.hideLoading();
        this.activity.presenter.loadData();
    }
}
