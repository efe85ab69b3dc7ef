/*
 * Compile-time constants for the package id, version code and name, release channel, build type,
 * and the log and test-mode switches; callers inline them, so changes need recompiling.
 */
package app.main;

/**
 * @Brief: App 公共配置属性.
 */
public final class AppConfig {

    /**
     * App 包名.
     */
    public static final String applicationId = "com.dallavex.youzhiyouwei";

    /**
     * 定义版本号
     */
    public static final int versionCode = 5;

    /**
     * 版本名
     */
    public static final String versionName = "1.0.5";

    /**
     * 日志开关
     */
    public static final boolean debug = false;

    /**
     * 定义版本渠道
     */
    public static final String channel = "yingyongbao_01";

    /**
     * 编译类型
     */
    public static final String buildType = "release";

    public static final boolean testMode = false;

}
