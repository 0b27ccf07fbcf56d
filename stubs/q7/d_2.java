// Stand-in for kotlin.coroutines.Continuation under its obfuscated name. It is a real
// Continuation<Object>; its type parameter only mirrors the one the code writes (the app's
// coroutine bodies are s7.h_2 subclasses, which are Continuation<Object> like Kotlin's own).
// of(c) hands a real continuation over as this type.
package q7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface d_2<T> extends Continuation<Object> {
    @SuppressWarnings("unchecked")
    static <T> d_2<T> of(Continuation<?> continuation) {
        if (continuation == null || continuation instanceof d_2) {
            return (d_2<T>) continuation;
        }
        Continuation<Object> real = (Continuation<Object>) continuation;
        return new d_2<T>() {
            @Override
            public CoroutineContext getContext() {
                return real.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                real.resumeWith(result);
            }
        };
    }
}
