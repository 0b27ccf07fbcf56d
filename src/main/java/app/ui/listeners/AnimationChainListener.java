package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.elmera.components.SweetAlertDialog;

/**
 * Chains animations: when the watched animation ends, the next animation given to the
 * (View, Animation) constructor starts on the view, or, for a listener built with a dialog, the
 * dialog's modalInAnimationAlt.
 */
public final class AnimationChainListener implements Animation.AnimationListener
{
    public final View view;
    public final SweetAlertDialog animationHolder;

    public AnimationChainListener(View view, SweetAlertDialog d)
    {
        this.view = view;
        this.animationHolder = d;
        this.next = null;
    }

    /** Starts the given animation, rather than the dialog's, when the watched one ends. */
    public AnimationChainListener(View view, Animation next)
    {
        this.view = view;
        this.animationHolder = null;
        this.next = next;
    }

    public final Animation next;

    @Override
    public void onAnimationStart(Animation animation)
    {
        //not needed
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        //nothing to do here
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        if (next != null) {
            view.startAnimation(next);
            return;
        }
        // The field is read when the animation ends, not when this listener is built.
        view.startAnimation(animationHolder.modalInAnimationAlt);
    }
}
