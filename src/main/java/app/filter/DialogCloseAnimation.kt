/*
 * Builds the alert_modal_out animation for a dialog through AnimationHelper and plays it on the
 * dialog's content view via LayoutAnimationStarter, which is also given the dialog itself.
 */
package app.filter

import android.view.View
import android.view.animation.AnimationSet
import androidx.appcompat.app.AlertDialog as b_2
import androidx.appcompat.widget.ContentFrameLayout
import app.anim.AnimationLoader
import app.ui.listeners.AnimationHelper
import app.ui.listeners.LayoutAnimationStarter
import com.elmera.simplekakeibo.R

/**
 * Plays the modal-out animation on the content view of the given dialog.
 */
object DialogCloseAnimation : (b_2) -> Unit {
    override fun invoke(dialog: b_2) {
        val animation = AnimationHelper.createAnimation(
            dialog,
            "context",
            AnimationLoader(8),
            R.anim.alert_modal_out
        ) as AnimationSet
        // The content view is looked up on the window's decor view, and a dialog with no window
        // makes this cast throw.
        val contentView =
            dialog.window?.decorView?.findViewById<ContentFrameLayout>(android.R.id.content) as View
        LayoutAnimationStarter.playLayoutAnimation(contentView, animation, dialog)
    }


}
