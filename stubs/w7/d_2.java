// Stand-in for kotlin.jvm.functions.Function3 under its obfuscated name: c(p1, p2, p3) = invoke.
// It extends the real Function3; from(f) adapts a real Function3 to it.
package w7;

import kotlin.jvm.functions.Function3;

public interface d_2<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
    R c(P1 p1, P2 p2, P3 p3);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3) {
        return c(p1, p2, p3);
    }

    /** Hands a Kotlin function (e.g. a Kotlin class's function-typed property) over as this type. */
    @SuppressWarnings("unchecked")
    static <P1, P2, P3, R> d_2<P1, P2, P3, R> from(Function3<? super P1, ? super P2, ? super P3, ? extends R> function) {
        if (function instanceof d_2) {
            return (d_2<P1, P2, P3, R>) function;
        }
        return function::invoke;
    }
}
