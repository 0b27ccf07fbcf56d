package com.elmera.components;

import android.view.View;

import androidx.appcompat.app.b_2;

import kotlin.jvm.functions.Function1;

public final class DialogConfirmListener implements View.OnClickListener {
   public final Function1 callback;
   public final b_2 dialog;

   public DialogConfirmListener(Function1 callback, b_2 dialog) {
      this.callback = callback;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      // Passes the held object to the callback instead of the clicked view. The result is ignored.
      this.callback.invoke(this.dialog);
   }
}
