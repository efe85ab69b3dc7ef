/*
 * Creates a user-defined reminder from a name and an icon. On success it posts refresh_remind and
 * closes the add screen.
 */
package reminder;

import android.content.Context;
import android.text.TextUtils;

import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.youzhiyouwei.ui.remind.AddRemindActivity;

import app.core.BaseLoader;
import app.core.Logger;
import app.core.bus.EventBus;
import app.core.nav.ActivityStack;

/**
 * 自创提醒
 */
public class AddRemindPresenter extends BaseLoader<Logger, Void> {
    public AddRemindPresenter(Context context) {
        super(context);
    }

    /**
     * The name is checked before the icon, so when both are empty only the name prompt shows.
     * Nothing is sent until both are non-empty.
     */
    public void addRemind(String name, String icon) {
        if (TextUtils.isEmpty(name)) {
            DialogUtils.showShortToast(context, "请输入提醒名称");
            return;
        }
        if (TextUtils.isEmpty(icon)) {
            DialogUtils.showShortToast(context, "请选择提醒图标");
            return;
        }
        api.adduserRemind(context, this, name, icon);
    }

    @Override
    public void onSuccess(Void stringListBeans, String code, String msg) {
        super.onSuccess(stringListBeans, code, msg);
        // This is the same refresh_remind event that LocationFencePresenter posts after it adds a
        // location reminder.
        EventBus.post("refresh_remind");
        ActivityStack.getInstance().finishActivity(AddRemindActivity.class);
    }
}
