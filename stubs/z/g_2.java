// Stand-in for kotlin.LazyKt under its obfuscated name: d(initializer) = lazy(initializer).
package z;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class g_2 {
    private g_2() {
    }

    public static <T> o7.b_2.Impl<T> d(Function0<? extends T> initializer) {
        return new o7.b_2.Impl<>(LazyKt.lazy(initializer));
    }
}
