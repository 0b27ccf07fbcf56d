/*
 * Handles the OK button of the purchased dialog. It saves the purchase's toString() text under the
 * billing-purchased key and its a() value under the billing-token key of the activity's PrefKeys,
 * then dismisses the dialog.
 */
package app.filter;

import android.content.DialogInterface;

import com.android.billingclient.api.Purchase;
import com.elmera.simplekakeibo.BillingActivity;

import app.ui.PrefKeys;
import h3.a0_2;

public final class PurchaseConfirmListener implements DialogInterface.OnClickListener {

   public final BillingActivity activity;
   public final Purchase purchase;


   @Override
	public void onClick(DialogInterface dialog, int which) {
	  BillingActivity billingActivity = this.activity;
	  int requestCode = BillingActivity.REQUEST_CODE;
	  PrefKeys prefKeys = billingActivity.getPrefKeys();
	  // The whole toString() text is stored, so the saved format follows Purchase's own string
	  // form.
	  String purchase = this.purchase.toString();
	  a0_2.d(purchase, "purchase.toString()");
	  prefKeys.getClass();
	  prefKeys.prefs.saveString(prefKeys.billingPurchasedKey, purchase);
	  BillingActivity billingActivity2 = this.activity;
	  PrefKeys prefKeys2 = billingActivity2.getPrefKeys();
	  String string = this.purchase.a();
	  a0_2.d(string, "purchase.purchaseToken");
	  prefKeys2.getClass();
	  prefKeys2.prefs.saveString(prefKeys2.billingTokenKey, string);
	  // Both values are saved even when dialog is null; only the dismiss is skipped.
	  if (dialog != null) {
		  dialog.dismiss();
	  }
	}

	public PurchaseConfirmListener(BillingActivity activity, Purchase purchase) {
	  this.activity = activity;
	  this.purchase = purchase;
	}
}
