package com.elmera.components;

import androidx.appcompat.app.AlertDialog;

/** SweetAlertDialog.showDialog under the name some Java callers use, with its Kotlin-style Companion. */
public final class DialogHelper {
   public static final Companion Companion = new Companion();

   private DialogHelper() {
   }

   public static final class Companion {
      private Companion() {
      }

      public AlertDialog showDialog(AlertDialog dialog, boolean animate) {
         return SweetAlertDialog.Companion.showDialog(dialog, animate);
      }

      /** showDialog with Kotlin's default-argument mask (bit 2: animate defaults to false). */
      public AlertDialog showDialog$default(Companion companion, AlertDialog dialog, boolean animate, int mask) {
         return companion.showDialog(dialog, (mask & 2) != 0 ? false : animate);
      }
   }
}
