// Stand-in for kotlin.jvm.functions.Function1 under its obfuscated name: e(p1) = invoke(p1).
// It extends the real Function1 (through app.callbacks.ClickCallback).
package w7;

public interface b_2<P1, R> extends app.callbacks.ClickCallback<P1, R> {
    R e(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return e(p1);
    }
}
