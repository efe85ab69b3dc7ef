package app.core;

/**
 * 页面一侧：BaseLoader 把请求结果交给它。
 */
public interface Logger {

    <T> void onSuccess(T data, String path, String msg);

    void onError(String code, String msg);
}
