/*
 * Handles only failures for the alarm screen: success does nothing, while an error runs the base
 * handling and then hides the loading indicator.
 */
package app.callback.alarm;

import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.youzhiyouwei.ui.home.AKeyAlarmActivity;

public class AlarmErrorCallback extends NetSimpleCallBack<Void> {
    public final AKeyAlarmActivity activity;

    public AlarmErrorCallback(AKeyAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void dataList, String path, String msg) {
    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        this.activity.loadingHelper.hideLoading();
    }

}
