package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.elmera.components.SweetAlertDialog;

/**
 * Chains animations: when the watched animation ends, the dialog's modalInAnimationAlt starts on
 * the view.
 */
public final class AnimationChainListener implements Animation.AnimationListener
{
    public final View view;
    public final SweetAlertDialog animationHolder;

    public AnimationChainListener(View view, SweetAlertDialog d)
    {
        this.view = view;
        this.animationHolder = d;
    }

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
        // The field is read when the animation ends, not when this listener is built.
        view.startAnimation(animationHolder.modalInAnimationAlt);
    }
}
