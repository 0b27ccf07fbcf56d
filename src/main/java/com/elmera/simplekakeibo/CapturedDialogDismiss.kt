/*
 * Keeps one AlertDialog from construction and, when called as a dialog callback, builds the
 * alert_modal_out AnimationSet and plays it on that dialog's content frame through
 * LayoutAnimationStarter.
 */
package com.elmera.simplekakeibo

import android.view.animation.AnimationSet
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ContentFrameLayout
import app.ui.listeners.AnimationHelper
import app.ui.listeners.LayoutAnimationStarter
import listeners.AnimationLoader

// animates the captured dialog, not the one passed in
internal class CapturedDialogDismiss(private val dialog: AlertDialog): (AlertDialog) -> Unit {
    override fun invoke(dialogs: AlertDialog) {
        val animation = AnimationHelper.createAnimation(dialog,
            "context", AnimationLoader(0x8), R.anim.alert_modal_out) as AnimationSet
        // Throws NullPointerException if the captured dialog has no window or no content frame.
        val group = dialog.getWindow()?.decorView?.findViewById<ContentFrameLayout>(android.R.id.content)!!
        LayoutAnimationStarter.playLayoutAnimation(group, animation, dialog)
    }
}
