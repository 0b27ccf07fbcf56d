// Stand-in for kotlin.jvm.internal.Lambda under a renamed name; the same thing as x7.d_2.
package x7;

public abstract class Lambda<R> extends x7.d_2<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
