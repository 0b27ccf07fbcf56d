/*
 * Serves as a stateless dialog callback that plays the alert_modal_out AnimationSet from
 * AnimationHelper on the content frame of the given AlertDialog through LayoutAnimationStarter.
 */
package com.elmera.simplekakeibo

import android.view.animation.AnimationSet
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ContentFrameLayout
import app.ui.listeners.AnimationHelper
import app.ui.listeners.LayoutAnimationStarter
import listeners.AnimationLoader

internal object InfoDialogDismiss: (AlertDialog) -> Unit {
    override fun invoke(dialogs: AlertDialog) {
        val animation = AnimationHelper.createAnimation(dialogs,
            "context", AnimationLoader(0x8), R.anim.alert_modal_out) as AnimationSet
        // Both the window and the content frame must exist; otherwise !! throws
        // NullPointerException before any animation plays.
        val group = dialogs.getWindow()?.decorView?.findViewById<ContentFrameLayout>(android.R.id.content)!!
        LayoutAnimationStarter.playLayoutAnimation(group, animation, dialogs)
    }
}
