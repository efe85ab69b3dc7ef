/*
 * When the position request succeeds, hands the activity's position info to its position helper
 * for submission. On failure it runs the base error handling, shows the server message and hides
 * the loading indicator.
 */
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
    public void onSuccess(Void dataList, String path, String msg) {
        AddPositionActivity.getPositionHelper(this.activity).submit(AddPositionActivity.getPositionInfo(this.activity));
    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        DialogUtils.showShortToast(AddPositionActivity.getErrorContext(this.activity), msg);
        this.activity.loadingHelper.hideLoading();
    }
}
