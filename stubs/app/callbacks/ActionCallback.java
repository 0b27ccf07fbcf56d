// Stand-in for kotlin.jvm.functions.Function0 under a renamed name.
package app.callbacks;

public interface ActionCallback<R> extends kotlin.jvm.functions.Function0<R> {
}
