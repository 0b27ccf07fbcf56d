/*
 * Click listener that hands each clicked view to one callback. The kind code is stored when the
 * listener is built.
 */
package app.ui.listeners;

import android.view.View;

import app.callbacks.ClickCallback;


public final class DelegatingClickListener implements View.OnClickListener
{
    public final ClickCallback callback;
    public final int kind;

    public DelegatingClickListener(ClickCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view)
    {
        // Kinds 0 and 1 and any other value each call the callback with the same view, so kind
        // does not change the outcome.
        switch(kind)
        {
            case 0:
                this.callback.invoke(view);
                break;
            case 1:
                this.callback.invoke(view);
                break;
            default:
                this.callback.invoke(view);
        }
    }
}
