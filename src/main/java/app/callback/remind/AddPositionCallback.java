package app.callback.remind;

import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.youzhiyouwei.ui.remind.AddPositionActivity;

public class AddPositionCallback extends NetSimpleCallBack<Void> {
    public final AddPositionActivity activity;

    public AddPositionCallback(AddPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void dataList, String message, String method) {
        AddPositionActivity.getPositionHelper(this.activity).submit(AddPositionActivity.getPositionInfo(this.activity));
    }

    @Override
    public void onError(String message, String method) {
        super.onError(message, method);
        DialogUtils.showShortToast(AddPositionActivity.getErrorContext(this.activity), method);
        this.activity.loadingHelper.hideLoading();
    }
}
