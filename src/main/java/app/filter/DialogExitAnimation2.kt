/*
 * Plays an exit animation on an alert dialog: the animation set built from alert_modal_out is run
 * on the dialog window's content frame by LayoutAnimationStarter, which also receives the dialog.
 */
package app.filter

import android.view.animation.AnimationSet
import androidx.appcompat.app.AlertDialog as b_2
import androidx.appcompat.widget.ContentFrameLayout
import app.animation.AnimationLoader
import app.ui.listeners.AnimationHelper
import app.ui.listeners.LayoutAnimationStarter
import com.elmera.simplekakeibo.R

object DialogExitAnimation2 : (b_2) -> Unit {

    override fun invoke(dialog: b_2) {

        // The cast throws if the loaded animation is not an AnimationSet.
        val animation = AnimationHelper.createAnimation(dialog, "context",
            AnimationLoader(8), R.anim.alert_modal_out) as AnimationSet

        // Get the content view of the dialog
        val dialogView = dialog.window?.decorView?.findViewById<ContentFrameLayout>(android.R.id.content)

        // Apply animation to the content view
        LayoutAnimationStarter.playLayoutAnimation(dialogView!!, animation, dialog)
    }

}
