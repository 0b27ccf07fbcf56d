// Stands in for Snackbar's dispatchDismiss(event) under the obfuscated name the tree's Kotlin code calls
// (snackbar.b(3), 3 = DISMISS_EVENT_MANUAL, the event dismiss() dispatches).
package com.google.android.material.snackbar

/** dispatchDismiss(event) */
fun Snackbar.b(event: Int) = dispatchDismiss(event)
