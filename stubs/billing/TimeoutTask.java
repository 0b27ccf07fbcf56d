// Stand-in for Play Billing's internal querySkuDetails timeout, not the real library.
package billing;

import com.android.billingclient.api.SkuDetailsResponseListener;

public final class TimeoutTask implements Runnable {
    private final SkuDetailsResponseListener listener;

    public TimeoutTask(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onResult(new BillingResult(-3), null);
    }
}
