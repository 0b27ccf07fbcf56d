/*
 * Click listener that dismisses the bottom sheet dialog it was constructed with.
 */
package app.filter;

import android.view.View;

import h.q_2;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetDismissListener implements View.OnClickListener {

   /**
    * Any kind value, including ones other than 0 and 1, ends in the same null check and dismiss of
    * the sheet.
    */
   public final int kind;
   public final com.google.android.material.bottomsheet.a_2 bottomSheet;


   @Override
	public final void onClick(View view) {
     switch (this.kind) {
		case 0:
			 {
			  q_2 bottomSheetDialog = this.bottomSheet;
			  // A null sheet fails the Kotlin intrinsic with an exception instead of reaching
			  // dismiss.
			  Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
			  bottomSheetDialog.dismiss();
			 }
			 break;
		case 1:
			 {
			  q_2 bottomSheetDialog2 = this.bottomSheet;
			  Intrinsics.checkNotNullParameter(bottomSheetDialog2, "$bottomSheetDialog");
			  bottomSheetDialog2.dismiss();
			 }
			 break;
		default:
			 {
			  q_2 bottomSheetDialog3 = this.bottomSheet;
			  Intrinsics.checkNotNullParameter(bottomSheetDialog3, "$bottomSheetDialog");
			  bottomSheetDialog3.dismiss();
			 }
			 break;
	 }
	}

	/**
	 * Any int is accepted for n; values other than 0 and 1 take the default branch, which acts the
	 * same as the other two.
	 */
	public BottomSheetDismissListener(com.google.android.material.bottomsheet.a_2 bottomSheetDialog, int n) {
	  this.kind = n;
	  this.bottomSheet = bottomSheetDialog;
	}

	/** The Kotlin caller's one-argument form (ListExpenseActivity's filter sheet): kind 0. */
	public BottomSheetDismissListener(com.google.android.material.bottomsheet.a_2 bottomSheetDialog) {
	  this(bottomSheetDialog, 0);
	}
}
