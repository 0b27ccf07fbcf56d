// Stand-in for the immutable list bundled in Play Billing, not the real library: its empty list, as
// the empty purchase list that queryPurchases answers with.
package billingutil;

import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

public final class ImmutableListImpl {
    public static final List<Purchase> EMPTY = Collections.emptyList();

    private ImmutableListImpl() {
    }
}
