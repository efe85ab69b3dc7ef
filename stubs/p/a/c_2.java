// Small replacement for the permission-annotation library: marks the method to run once the permissions are granted.
package p.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface c_2 {
    String[] value();
}
