package app.ui.listeners

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import androidx.appcompat.app.AlertDialog

/** AnimationHelper.createAnimation with the dialog as receiver, as Kotlin callers write it. */
fun AlertDialog.createAnimation(localStr: String, loader: app.anim.AnimationLoader, animationRes: Int): Animation =
    AnimationHelper.createAnimation(this, localStr, loader, animationRes)

/** LayoutAnimationStarter.playLayoutAnimation with the content view as receiver. */
fun View.playLayoutAnimation(set: AnimationSet, dialog: AlertDialog) =
    LayoutAnimationStarter.playLayoutAnimation(this, set, dialog)

/** The listener SweetAlertDialog.showWithScale sets on its scale-in: when it ends, the modal-in set starts. */
typealias DialogScaleInListener = AnimationChainListener
