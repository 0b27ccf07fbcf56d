// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under its obfuscated name:
// a(value, completion) = create, d(p1, p2) = invoke, g(result) = invokeSuspend.
// It extends SuspendLambda's own base, ContinuationImpl, so the coroutine machinery runs it like a
// compiled suspend lambda; the subclasses are kotlin Function2 through w7.c_2 (SuspendLambda's
// Function<Object> would clash with the raw w7.c_2 the subclasses implement).
package s7;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class h_2 extends ContinuationImpl implements q7.d_2<o7.g_2> {
    /** arity is 2 (receiver and continuation), as for every suspend lambda the code has. */
    protected h_2(int arity, q7.d_2<?> completion) {
        super(completion);
    }

    public abstract q7.d_2<?> a(Object value, q7.d_2<?> completion);

    public abstract Object d(Object p1, Object p2);

    public abstract Object g(Object result);

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) a(value, q7.d_2.of(completion));
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return g(result);
    }

    public Object invoke(Object p1, Object p2) {
        return d(p1, q7.d_2.of((Continuation<?>) p2));
    }
}
