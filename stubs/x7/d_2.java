// Stand-in for kotlin.jvm.internal.Lambda under its obfuscated name (the base class of Kotlin
// lambdas; the constructor takes the arity). x7.Lambda, functions.FunctionBase and
// app.functions.FunctionBase are thin subclasses.
package x7;

public abstract class d_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public d_2(int arity) {
        super(arity);
    }
}
