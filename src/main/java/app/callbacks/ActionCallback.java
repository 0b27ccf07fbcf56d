package app.callbacks;

/**
 * A callback with no arguments, as Kotlin's Function0.
 */
public interface ActionCallback {
    Object invoke();
}
