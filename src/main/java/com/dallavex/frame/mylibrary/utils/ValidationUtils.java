package com.dallavex.frame.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dallavex.youzhiyouwei.ui.buy.UnlockFunctionActivity;

import app.frame.common.core.navigation.IntentNavigator;
import app.popup.UnlockPopup;

/**
 * Login and membership checks over the session stored in SPUtils.getInstance() (keys uid, level,
 * exptime). The writers store level and exptime as text: level "0" or "1", exptime the server's
 * Unix seconds.
 */
public class ValidationUtils {

    /**
     * 已登录：保存的 uid 不为空
     */
    public static boolean isLogin() {
        Object uid = SPUtils.getInstance().sp.getAll().get(SPUtils.TOKEN_UID);
        return uid != null && !TextUtils.isEmpty(String.valueOf(uid).trim());
    }

    /**
     * 已登录返回 true；否则打开登录页并返回 false
     */
    public static boolean isLoginToJump(Context context) {
        if (isLogin()) {
            return true;
        }
        IntentNavigator.toLogin(context);
        return false;
    }

    /**
     * 会员：等级 >= 1 且到期时间未过。A stored exptime of 0 or none is not known yet (just paid) and counts as a member.
     */
    public static boolean isMember() {
        Object level = SPUtils.getInstance().sp.getAll().get(SPUtils.LEVEL);
        if (toLong(level, 0) < 1) {
            return false;
        }
        long expireMillis = toMillis(SPUtils.getInstance().sp.getAll().get(SPUtils.EXPTIME));
        return expireMillis == 0 || expireMillis > System.currentTimeMillis();
    }

    /**
     * Logged in and a member gives true. Not logged in opens the login screen; logged in but not
     * a member shows the unlock popup, whose button opens UnlockFunctionActivity. Both give false.
     */
    public static boolean isMemberToJump(Context context) {
        if (!isLoginToJump(context)) {
            return false;
        }
        if (isMember()) {
            return true;
        }
        UnlockPopup popup = new UnlockPopup(context);
        popup.setListener(() -> IntentNavigator.startActivity(context, UnlockFunctionActivity.class));
        popup.show();
        return false;
    }

    /**
     * 弹出 popupWindow 时把所在页面调暗（0.5），关闭时恢复。context 不是 Activity 时什么都不做。
     */
    public static void setAlpha(Context context, PopupWindow popupWindow) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        setWindowAlpha(window, 0.5f);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(window, 1f));
    }

    public static void setWindowAlpha(Window window, float alpha) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * A stored number or numeric text as a long; anything else gives def.
     */
    public static long toLong(Object value, long def) {
        if (value instanceof Number) return ((Number) value).longValue();
        if (value != null) {
            try {
                return (long) Double.parseDouble(String.valueOf(value).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return def;
    }

    /**
     * exptime (Unix seconds) in milliseconds; 0 when missing or unreadable.
     */
    public static long toMillis(Object exptime) {
        return toLong(exptime, 0) * 1000L;
    }
}
