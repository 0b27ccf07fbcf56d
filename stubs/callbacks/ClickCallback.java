// Stand-in for kotlin.jvm.functions.Function1 under a renamed name, whose one method the code
// names applyNightMode: applyNightMode(p1) = invoke(p1).
package callbacks;

public interface ClickCallback<P1, R> extends app.callbacks.ClickCallback<P1, R> {
    R applyNightMode(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return applyNightMode(p1);
    }
}
