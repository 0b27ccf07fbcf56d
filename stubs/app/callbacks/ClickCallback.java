// Stand-in for kotlin.jvm.functions.Function1 under a renamed name.
package app.callbacks;

public interface ClickCallback<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
