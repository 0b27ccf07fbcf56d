// Stand-in for Play Billing's internal querySkuDetails call, not the real library: every product
// asked for is found.
package billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QuerySkuTask implements Callable<Void> {
    private final List<SkuItem> skuItems;
    private final SkuDetailsResponseListener listener;

    public QuerySkuTask(BillingClientImpl client, String skuType, List<SkuItem> skuItems, SkuDetailsResponseListener listener) {
        this.skuItems = skuItems;
        this.listener = listener;
    }

    /**
     * This stub ignores the client and the sku type and returns one blank SkuDetails per item; the
     * real call asks Play.
     */
    @Override
    public Void call() {
        List<SkuDetails> details = new ArrayList<>();
        for (SkuItem item : skuItems) {
            details.add(new SkuDetails());
        }
        listener.onResult(i2.i_2.k, details);
        return null;
    }
}
