/*
 * Shared single instance whose callback ignores the status it receives.
 */
package app.filter;

public final class NoOpListener implements e3.c_2 {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void a(e3.b_2 status) {
    }
}
