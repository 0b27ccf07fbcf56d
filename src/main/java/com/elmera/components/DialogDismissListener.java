/*
 * Animation listener that dismisses the stored AlertDialog when an animation ends, so the dialog
 * stays on screen until its animation has finished.
 */
package com.elmera.components;

import android.view.animation.Animation;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.b_2;

public final class DialogDismissListener implements Animation.AnimationListener {
   public final AlertDialog dialog;

   public DialogDismissListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // Runs once at the end of the animation; start and repeat events do nothing.
      this.dialog.dismiss();
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }
}
