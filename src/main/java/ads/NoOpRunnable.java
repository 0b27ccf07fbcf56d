/*
 * Supplies a Runnable whose run method returns without doing anything.
 */
package ads;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
