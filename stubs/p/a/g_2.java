// Small replacement for the permission-annotation library: a pending permission request shown with a rationale.
package p.a;

public interface g_2 {
    // 继续请求
    void a();

    // 放弃请求
    default void cancel() {
    }
}
