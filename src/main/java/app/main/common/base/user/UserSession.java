package app.main.common.base.user;

import android.content.Context;

import com.dallavex.frame.mylibrary.utils.SPUtils;

import app.core.bus.EventBus;

/**
 * 登录会话
 */
public class UserSession {

    /**
     * The session keys kept in SPUtils.getInstance().
     */
    public static final String[] KEYS = {SPUtils.TOKEN_UID, SPUtils.LEVEL, SPUtils.EXPTIME,
            SPUtils.SERVICEID, SPUtils.ENTITYNAME, SPUtils.HEADPIC};

    /**
     * 退出登录：清除会话，并发出 rx_login_exaption，让首页等页面回到未登录状态
     */
    public static void logout(Context context) {
        clear();
        EventBus.post("rx_login_exaption");
    }

    public static void clear() {
        SPUtils sp = SPUtils.getInstance();
        for (String key : KEYS) {
            sp.remove(key);
        }
    }
}
