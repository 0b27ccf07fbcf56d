/*
 * Starts an animation set on a dialog's content view and attaches a listener built around the
 * dialog to that set. The overload is chosen at compile time from the declared type of the layout
 * argument.
 */
package app.ui.listeners;

import android.view.animation.AnimationSet;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.b_2;
import androidx.appcompat.widget.ContentFrameLayout;

import com.elmera.components.DialogDismissListener;

public final class LayoutAnimationStarter
{
    public static void playLayoutAnimation(ContentFrameLayout layout, AnimationSet set, AlertDialog d) {
        layout.startAnimation(set);
        // The listener is attached to the set after the animation has been started.
        set.setAnimationListener(new DialogDismissListener(d));
    }

    /** The same for a content view the caller holds as a View. */
    public static void playLayoutAnimation(android.view.View layout, AnimationSet set, AlertDialog d) {
        layout.startAnimation(set);
        set.setAnimationListener(new DialogDismissListener(d));
    }
}
