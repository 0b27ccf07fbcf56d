// Stand-in for kotlin.jvm.functions.Function1 under a renamed package: implementers write
// invoke(p1); it is also a w7.b_2.
package w7;

public interface Function1<P1, R> extends b_2<P1, R> {
    @Override
    R invoke(P1 p1);

    @Override
    default R e(P1 p1) {
        return invoke(p1);
    }
}
