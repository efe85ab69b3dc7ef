/*
 * Deletes the current account on refresh. On success it toasts the server message, clears the
 * cached user, opens login and closes the screen.
 */
package app.main.ui.mine;

import android.app.Activity;
import android.content.Context;

import com.dallavex.frame.mylibrary.utils.DialogUtils;

import app.core.BaseLoader;
import app.core.Logger;
import app.core.cache.UserCache;
import app.frame.common.core.navigation.IntentNavigator;

/**
 * 删除账号
 */
public class DeleteAccountPresenter extends BaseLoader<Logger, Void> {
    public DeleteAccountPresenter(Context context) {
        super(context);
    }

    @Override
    public void onRefresh() {
        api.deleteMyself(context, this);
    }

    @Override
    public void onSuccess(Void data, String code, String msg) {
        super.onSuccess(data, code, msg);
        DialogUtils.showShortToast(context, msg);
        UserCache.clear(context);
        // The context must be an Activity, because the screen is closed by casting it after
        // navigating away.
        IntentNavigator.toLogin(context);
        ((Activity) context).finish();
    }
}
