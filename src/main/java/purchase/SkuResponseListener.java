/*
 * Handles the product details answer. When the query succeeds with at least one product, the first
 * product goes to BillingClient.launchBillingFlow from the BillingActivity. Otherwise the activity
 * hides its loading indicator and shows the payment-unavailable text in its status view.
 */
package purchase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.elmera.simplekakeibo.BillingActivity;
import com.elmera.simplekakeibo.R;

import java.util.List;

/**
 * Answer of the query for product "pro": starts the purchase flow for it, or reports the store as
 * unavailable.
 */
public final class SkuResponseListener implements SkuDetailsResponseListener {
    private final BillingActivity activity;
    private final BillingClient billingClient;

    public SkuResponseListener(BillingActivity activity, BillingClient billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public void onResult(i2.d_2 billingResult, List<SkuDetails> skuDetailsList) {
        // Requires field a to be 0 and a non-empty list; a null or empty list takes the failure
        // path even when a is 0.
        if (billingResult.a == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());
            return;
        }
        activity.hideLoading();
        activity.getStatusView().setText(activity.getString(R.string.payment_unavailable));
    }
}
