package com.elmera.components;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

/** A dialog's cancel button: hands the dialog to the callback (as DialogConfirmListener does). */
public final class DialogCancelListener implements View.OnClickListener {
   public final Function1 callback;
   public final AlertDialog dialog;

   public DialogCancelListener(Function1 callback, AlertDialog dialog) {
      this.callback = callback;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      this.callback.invoke(this.dialog);
   }
}
