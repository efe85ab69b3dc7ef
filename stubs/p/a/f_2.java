// Small replacement for the permission-annotation library: marks the method that shows why the permissions are needed (gets a g_2 request).
package p.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface f_2 {
    String[] value();
}
