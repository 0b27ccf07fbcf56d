/*
 * Click listener that, like DialogCallbackListener, ignores the clicked view and hands the stored
 * AlertDialog to its callback when a view is clicked.
 */
package com.elmera.components;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.b_2;

import kotlin.jvm.functions.Function1;

public final class DialogConfirmListener implements View.OnClickListener {
   public final Function1 callback;
   public final AlertDialog dialog;

   public DialogConfirmListener(Function1 callback, AlertDialog dialog) {
      this.callback = callback;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      this.callback.invoke(this.dialog);
   }
}
