// Small replacement for the reactive library's consumer callback: takes one value.
package i.a.x0;

public interface g_2<T> {
    void a(T t);
}
