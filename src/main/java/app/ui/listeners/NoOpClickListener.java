/*
 * Click listener that does nothing, for views that need a listener but no action.
 */
package app.ui.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener
{
    /**
     * One shared instance, since the listener holds no state.
     */
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view)
    {
        //nothing really
    }
}
