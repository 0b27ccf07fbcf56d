// Stand-in for kotlin.LazyKt under a renamed name: create(initializer) = lazy(initializer).
package delegates;

import kotlin.jvm.functions.Function0;

public final class LazyProvider {
    private LazyProvider() {
    }

    public static <T> o7.b_2.Impl<T> create(Function0<? extends T> initializer) {
        return z.g_2.d(initializer);
    }
}
