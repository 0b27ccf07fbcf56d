package app.functions;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the hand-written lambdas, Kotlin's Lambda under the name its callers use.
 */
public abstract class FunctionBase extends Lambda<Object> {

    public FunctionBase(int arity) {
        super(arity);
    }
}
