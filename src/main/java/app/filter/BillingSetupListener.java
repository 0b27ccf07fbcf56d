/*
 * Reacts to billing connection events for BillingActivity. When setup reports response code 0, it
 * queries the single SKU "pro" as an "inapp" product through the activity's BillingClientImpl. The
 * outcome goes to one SkuResponseListener, either later from the scheduled query or right away
 * with a fallback result. Any other setup code, or a later disconnect, hides the activity's
 * loading indicator and shows a payment status message in its status view.
 */
package app.filter;

import android.text.TextUtils;
import android.util.Log;

import billing.BillingResponseCodes;
import billing.BillingResult;
import billing.BillingStateListener;
import billing.QuerySkuTask;
import billing.SkuItem;
import billing.TimeoutTask;
import billinglog.BillingLogger;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.elmera.simplekakeibo.BillingActivity;
import com.elmera.simplekakeibo.R;
import kotlin.jvm.internal.Intrinsics;
import purchase.SkuResponseListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class BillingSetupListener implements BillingStateListener {
    private final BillingActivity activity;

    public BillingSetupListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.responseCode;
        // Only code 0 goes on to the SKU query; every other code falls through to the failure
        // handling at the end of the method.
        if (responseCode == 0) {
            Log.d(this.activity.logTag, Intrinsics.stringPlus("Billing ResponseCode: ", Integer.valueOf(responseCode)));
            BillingActivity activity = this.activity;
            BillingClient billingClient = activity.billingClient;
            if (billingClient != null) {
                Objects.requireNonNull(activity);
                Intrinsics.checkNotNullParameter(billingClient, "billingClient");
                // The list holds one entry, "pro", and is copied into newSkus, so the loop below
                // builds exactly one SkuItem.
                List list = new ArrayList();
                list.add("pro");
                List newSkus = new ArrayList(list);
                // This one listener receives the outcome on every path: the scheduled query, the
                // TimeoutTask, and the direct onResult call below.
                SkuResponseListener responseListener = new SkuResponseListener(activity, billingClient);
                BillingClientImpl client = (BillingClientImpl) billingClient;
                BillingResult result;
                // A client that is not ready gets SERVICE_DISCONNECTED, and no query is attempted.
                if (!client.isReady()) {
                    result = BillingResponseCodes.SERVICE_DISCONNECTED;
                } else if (TextUtils.isEmpty("inapp")) {
                    BillingLogger.warn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    result = BillingResponseCodes.DEVELOPER_ERROR;
                } else {
                    List skuItems = new ArrayList();
                    Iterator it = newSkus.iterator();
                    while (it.hasNext()) {
                        String sku = (String) it.next();
                        // An empty SKU throws instead of producing a result, and this check runs
                        // before anything is scheduled.
                        if (TextUtils.isEmpty(sku)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuItems.add(new SkuItem(sku));
                    }
                    // executeAsync gets 30000 as its timeout value and a TimeoutTask built around
                    // the same listener. A non-null return means the query was scheduled and the
                    // listener will hear from there, so the method returns at once.
                    if (client.executeAsync(new QuerySkuTask(client, "inapp", skuItems, responseListener), 30000, new TimeoutTask(responseListener), client.getHandler()) != null) {
                        return;
                    }
                    // A null return from executeAsync falls back to the client's default result,
                    // which is delivered like the other early results.
                    result = client.getDefaultResult();
                }
                responseListener.onResult(result, null);
                return;
            }
            // A null billingClient throws the uninitialized-property exception, so a successful
            // setup never queries without a client.
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        Log.d(this.activity.logTag, Intrinsics.stringPlus("Billing not ok: Response code ", Integer.valueOf(responseCode)));
        // Code 3 and every other non-zero code end the same way: the loading indicator is hidden
        // and the payment-unavailable text is shown.
        if (billingResult.responseCode == 3) {
            this.activity.hideLoading();
            this.activity.getStatusView().setText(this.activity.getString(R.string.payment_unavailable));
            return;
        }
        this.activity.hideLoading();
        this.activity.getStatusView().setText(this.activity.getString(R.string.payment_unavailable));
    }

    @Override
    public void onBillingServiceDisconnected() {
        int i = BillingActivity.DEFAULT_CODE;
        // A disconnect only updates the UI and logs; this callback does not try to reconnect.
        this.activity.hideLoading();
        this.activity.getStatusView().setText(this.activity.getString(R.string.payment_disconnected));
        Log.d(this.activity.logTag, "Billing disconnected");
    }

}
