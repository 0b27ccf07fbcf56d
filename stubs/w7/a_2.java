// Stand-in for kotlin.jvm.functions.Function0 under its obfuscated name: a() = invoke().
// It extends the real Function0, so instances go straight to Kotlin code and kotlin.LazyKt.lazy.
package w7;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
