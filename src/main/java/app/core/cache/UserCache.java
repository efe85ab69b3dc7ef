package app.core.cache;

import android.content.Context;

import app.main.common.base.user.UserSession;

/**
 * 本地用户数据
 */
public class UserCache {

    /**
     * 账号删除后清除本地会话（与退出登录相同）
     */
    public static void clear(Context context) {
        UserSession.logout(context);
    }
}
