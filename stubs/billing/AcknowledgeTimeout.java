// Stand-in for Play Billing's internal acknowledgePurchase timeout, not the real library.
package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public final class AcknowledgeTimeout implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeTimeout(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.handleBillingResult(new BillingResult(-3));
    }
}
