/*
 * Submits a low-battery reminder for a chosen friend. addPowerAlarm checks both inputs and shows a
 * toast and stops when either is empty; otherwise it sends the request with this loader as
 * callback. On success a refresh_remind event is posted, the server message is shown as a toast
 * and the add screen is closed.
 */
package reminder;

import android.content.Context;
import android.text.TextUtils;

import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.youzhiyouwei.ui.remind.ReminderPowerAddActivity;

import app.core.BaseLoader;
import app.core.Logger;
import app.core.nav.ActivityStack;
import app.core.bus.EventBus;

public class PowerAlarmAddLoader extends BaseLoader<Logger, Void> {

    public PowerAlarmAddLoader(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(Void data, String code, String msg) {
        super.onSuccess(data, code, msg);
        EventBus.post("refresh_remind");
        DialogUtils.showShortToast(context,msg);
        ActivityStack.getInstance().finishActivity(ReminderPowerAddActivity.class);
    }

    public void addPowerAlarm(final String userId, final String batteryLevel) {
        if (TextUtils.isEmpty(userId)) {
            DialogUtils.showShortToast(context,"请选择关心的好友！");
            return;
        }
        if (TextUtils.isEmpty(batteryLevel)) {
            DialogUtils.showShortToast(context,"请选择电量低于多少提醒！");
            return;
        }
        // drop the trailing unit character, e.g. "%"
        String level = batteryLevel.substring(0,batteryLevel.length() - 1);
        // For "20%" the level sent is "20"; a one-character value becomes an empty string.
        api.addPowerAlarm(context, this, userId,level);
    }
}
