/*
 * One shared callback that dismisses whichever AlertDialog is passed to it.
 */
package com.elmera.simplekakeibo

import androidx.appcompat.app.AlertDialog

object DismissDialogClickListener : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
