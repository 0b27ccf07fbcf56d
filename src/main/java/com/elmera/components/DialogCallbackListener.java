/*
 * Click listener that ignores the clicked view and calls the stored callback with the stored
 * AlertDialog, so the callback can act on that dialog.
 */
package com.elmera.components;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

public final class DialogCallbackListener implements View.OnClickListener {
   public final Function1 callback;
   public final AlertDialog dialog;

   public DialogCallbackListener(Function1 callback, AlertDialog dialog) {
      this.callback = callback;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      this.callback.invoke(this.dialog);
   }
}
