/*
 * Click listener for a footer that passes the clicked view to its callback.
 */
package app.ui.listeners;

import android.view.View;

import app.callbacks.ClickCallback;


public final class FooterClickListener implements View.OnClickListener
{
    public final ClickCallback callback;
    public final int kind;

    public FooterClickListener(ClickCallback footerOnClick, int kind) {
        this.callback = footerOnClick;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view)
    {
        // Kind 0 and every other value call the callback the same way.
        switch(kind)
        {
            case 0:
                this.callback.invoke(view);
                break;
            default:
                this.callback.invoke(view);
        }
    }
}
