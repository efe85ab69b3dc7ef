// Small replacement for the permission-annotation library: marks a screen whose methods carry c_2/e_2/f_2.
package p.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface j_2 {
}
