// Stand-in for kotlin.jvm.functions.Function0 under a renamed package: implementers write invoke();
// it is also a w7.a_2, so it goes where the obfuscated name is expected.
package w7;

public interface Function0<R> extends a_2<R> {
    @Override
    R invoke();

    @Override
    default R a() {
        return invoke();
    }
}
