// Stand-in for kotlin.LazyKt under a renamed name: lazy(initializer).
package app.styleables;

import kotlin.jvm.functions.Function0;

public final class LazyInit {
    private LazyInit() {
    }

    public static <T> o7.b_2.Impl<T> lazy(Function0<? extends T> initializer) {
        return z.g_2.d(initializer);
    }
}
