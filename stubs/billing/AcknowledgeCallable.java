// Stand-in for Play Billing's internal acknowledgePurchase call, not the real library: every
// acknowledge succeeds.
package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class AcknowledgeCallable implements Callable<Void> {
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeCallable(BillingClientImpl client, AcknowledgeParams params, AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.handleBillingResult(i2.i_2.k);
        return null;
    }
}
