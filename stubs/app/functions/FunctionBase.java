// Stand-in for kotlin.jvm.internal.Lambda under a renamed name; the same thing as x7.d_2.
package app.functions;

public abstract class FunctionBase<R> extends x7.d_2<R> {
    public FunctionBase(int arity) {
        super(arity);
    }
}
