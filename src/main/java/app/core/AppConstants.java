package app.core;

/**
 * 全局常量与运行时标志
 */
public class AppConstants {

    /**
     * 验证码倒计时秒数
     */
    public static final int COUNTDOWN_SECONDS = 60;

    /**
     * Set while FingerprintActivity is stopped; MyAuthCallback drops every callback meanwhile.
     */
    public static boolean fingerprintStopped = false;

    /**
     * Set while a picture is being picked; PhotoUtil.onStop clears it.
     */
    public static boolean photoPickerActive = false;

    /**
     * 分享标题、分享内容；登录后由首页/我的页用服务器返回的值覆盖
     */
    public static String PROMO_TEXT_1 = "有址有位";
    public static String PROMO_TEXT_2 = "和家人朋友互相查看位置，守护彼此安全";
}
