// Stand-in for Play Billing's internal queryPurchases timeout, not the real library.
package billing;

import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Collections;

public final class QueryPurchasesTimeout implements Runnable {
    private final PurchasesResponseListener listener;

    public QueryPurchasesTimeout(PurchasesResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onQueryPurchasesResponse(new BillingResult(-3), Collections.emptyList());
    }
}
