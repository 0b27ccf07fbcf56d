// Stand-in for kotlin.Lazy under its obfuscated name. It is a kotlin.Lazy, so Kotlin code reads it
// (getValue(), `by`) like the real one; z.g_2.d and
// app.styleables.LazyInit.lazy make instances of it around kotlin.LazyKt.lazy.
package o7;

public interface b_2<T> extends kotlin.Lazy<T> {
    /** Wraps a real kotlin.Lazy so it can be stored under every Lazy stand-in name. */
    final class Impl<T> implements app.core.Lazy<T> {
        private final kotlin.Lazy<T> lazy;

        public Impl(kotlin.Lazy<T> lazy) {
            this.lazy = lazy;
        }

        @Override
        public T getValue() {
            return lazy.getValue();
        }

        @Override
        public boolean isInitialized() {
            return lazy.isInitialized();
        }
    }
}
