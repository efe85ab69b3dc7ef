/*
 * Holds the server's URLs as mutable statics. The page URLs are concatenated from BASE_URL once,
 * when the class initializes. Later changes to BASE_URL don't rebuild them; they change only when
 * something assigns them directly.
 */
package com.dallavex.frame.mylibrary.net;

/**
 * 接口地址。BASE_URL 取系统属性 "youzhiyouwei.api"（以 / 结尾），链接字段由首页和个人中心的接口更新。
 */
public class HttpCode {

    public static String BASE_URL = System.getProperty("youzhiyouwei.api", "http://localhost:8080/");

    // 网页链接（服务器返回后覆盖）
    public static String URL_AGREEMENT = BASE_URL + "page/agreement";   // 用户协议
    public static String URL_PRIVACY = BASE_URL + "page/privacy";       // 隐私政策
    public static String URL_FAQ = BASE_URL + "page/faq";               // 常见问题
    public static String URL_FULI = BASE_URL + "page/shop";             // 福利专享

    // 分享下载链接：为空表示还没从服务器取到
    public static String URL_SHARE_LINK_DOWN = "";

    // 使用教程图片
    public static String URL_COURSE_IMG_1 = "";
    public static String URL_COURSE_IMG_2 = "";
    public static String URL_COURSE_IMG_3 = "";
}
