// Stand-in for Play Billing's internal table of BillingResult constants (queryPurchases and
// acknowledgePurchase answers), not the real library.
package billing;

public final class BillingResults {
    public static final BillingResult clientNotReady = new BillingResult(-1);
    public static final BillingResult invalidSkuType = new BillingResult(5);
    public static final BillingResult invalidPurchaseToken = new BillingResult(5);
    public static final BillingResult featureNotSupported = new BillingResult(-2);

    private BillingResults() {
    }
}
