/*
 * After a reminder request succeeds, posts "refresh_remind" on the event bus, shows the server
 * message and closes the activity; the returned reminder list is not read.
 */
package app.callback.remind;

import com.dallavex.frame.mylibrary.bean.RemindBean;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.youzhiyouwei.ui.remind.RemindSingleActivity;

import java.util.List;

import app.core.bus.EventBus;

public class RemindSingleCallback extends NetSimpleCallBack<List<RemindBean>> {
    public final RemindSingleActivity activity;

    public RemindSingleCallback(RemindSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<RemindBean> dataList, String path, String msg) {
        // Only the event name is posted, so no reminder data travels with it.
        EventBus.post("refresh_remind");
        DialogUtils.showShortToast(RemindSingleActivity.getSuccessContext(this.activity), msg);
        this.activity.finish();
    }
}
