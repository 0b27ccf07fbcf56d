/*
 * Acts as a function on an AlertDialog: it loads the alert_modal_out resource through
 * createAnimation, treats the result as an AnimationSet and plays it on the dialog's content
 * frame, passing the dialog to playLayoutAnimation as well.
 */
package app.filter

import android.view.View
import android.view.animation.AnimationSet
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ContentFrameLayout
import anim.AnimationLoader
import app.ui.listeners.createAnimation
import app.ui.listeners.playLayoutAnimation
import com.elmera.simplekakeibo.R

object DialogExitAnimation : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
    var alertModalOut = dialog
        .createAnimation(
            "context",
            AnimationLoader(8),
            R.anim.alert_modal_out
        ) as AnimationSet

    (dialog.window?.decorView?.findViewById<ContentFrameLayout>(
        android.R.id.content) as View).playLayoutAnimation(alertModalOut,
    dialog)

    }
}
