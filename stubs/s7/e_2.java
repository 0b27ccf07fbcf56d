// Stand-in for the annotation kotlin.coroutines.jvm.internal.DebugMetadata under its obfuscated
// name (c = class name, f = source file, l = line numbers, m = method name).
package s7;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface e_2 {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
