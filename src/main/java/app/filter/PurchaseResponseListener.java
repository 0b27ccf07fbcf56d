/*
 * Receives the result of acknowledging a purchase and tells the user about it. It logs the
 * response code and debug message, ends the loading state and sets the status text to the
 * purchased string. It then fills the activity's alert builder with a title, a message and an OK
 * button whose PurchaseConfirmListener saves the purchase, and shows the resulting dialog.
 */
package app.filter;

import android.util.Log;

import h.AlertController;

import com.android.billingclient.api.Purchase;
import com.elmera.simplekakeibo.BillingActivity;
import com.elmera.simplekakeibo.R;

import h3.a0_2;

public final class PurchaseResponseListener implements com.android.billingclient.api.AcknowledgePurchaseResponseListener {

	public final BillingActivity activity;
	public final Purchase purchase;

	public final void handleBillingResult(final i2.d_2 billingResult) {
		final BillingActivity activity = this.activity;
		final Purchase purchase = this.purchase;
		int requestCode = BillingActivity.REQUEST_CODE;
		a0_2.e(activity, "this$0");
		a0_2.e(purchase, "$purchase");
		// Every response code leads to the same purchased text and dialog; the code and debug
		// message are used only for logging.
		int responseCode = billingResult.a;
		String debugMessage = billingResult.b;
		a0_2.d(debugMessage, "billingResult.debugMessage");
		Log.d(activity.tag, a0_2.g("response code: ", Integer.valueOf(responseCode)));
		Log.d(activity.tag, a0_2.g("debugMessage : ", debugMessage));
		BillingActivity.setLoading$default(activity, false, 1);
		activity.getStatusView().setText(activity.getString(R.string.purchased));
		androidx.appcompat.app.b_2.a_2 dialog = activity.getAlertBuilder();
		String title = activity.getString(R.string.purchased);
		dialog.j(title);
		activity.getAlertBuilder().i(activity.getString(R.string.item_purchased_content));
		androidx.appcompat.app.b_2.a_2 dialog1 = activity.getAlertBuilder();
		String positiveText =
				activity.getString(R.string.ok);
		PurchaseConfirmListener confirmListener =
				new PurchaseConfirmListener(activity, purchase);
		AlertController.b_2 params = dialog1.a;
		params.g = positiveText;
		params.h = confirmListener;
		androidx.appcompat.app.b_2.a_2 dialog2 = activity.getAlertBuilder();
		dialog2.a().show();
	}

	public PurchaseResponseListener(BillingActivity activity, Purchase purchase) {
		this.activity = activity;
		this.purchase = purchase;
	}
}
