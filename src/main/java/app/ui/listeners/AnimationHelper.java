/*
 * Loads an animation resource through the given loader, using the alert dialog's context, and
 * returns it.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.animation.Animation;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.b_2;

import app.anim.AnimationLoader;

public final class AnimationHelper
{
    public static Animation createAnimation(AlertDialog d, String localStr, AnimationLoader loader, int animationRes) {
        //load the animation with the dialog's context
        Context context = d.getContext();
        // The loader decides how animationRes is resolved; this method only supplies the context.
        Animation ret = loader.load(context, animationRes);
        return ret;
    }
}
