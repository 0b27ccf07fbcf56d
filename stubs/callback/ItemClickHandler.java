// Stand-in for kotlin.jvm.functions.Function3 under a renamed name: handle(p1, p2, p3) = invoke.
package callback;

import kotlin.jvm.functions.Function3;

public interface ItemClickHandler<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
    default R handle(P1 p1, P2 p2, P3 p3) {
        return invoke(p1, p2, p3);
    }
}
