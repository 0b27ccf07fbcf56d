package com.elmera.components

import android.content.Context

/** SweetAlertDialog under the name the expense list's delete confirmation uses. */
class ConfirmDialogBuilder(context: Context) : SweetAlertDialog(context)
