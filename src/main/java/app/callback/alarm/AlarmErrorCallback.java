package app.callback.alarm;

import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.youzhiyouwei.ui.home.AKeyAlarmActivity;

public class AlarmErrorCallback extends NetSimpleCallBack<Void> {
    public final AKeyAlarmActivity activity;

    public AlarmErrorCallback(AKeyAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void dataList, String message, String method) {
    }

    @Override
    public void onError(String message, String method) {
        super.onError(message, method);
        this.activity.loadingHelper.hideLoading();
    }

}
