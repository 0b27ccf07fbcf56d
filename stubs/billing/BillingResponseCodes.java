// Stand-in for Play Billing's internal BillingResult constants named after BillingResponseCode
// (querySkuDetails answers), not the real library.
package billing;

public final class BillingResponseCodes {
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1);
    public static final BillingResult DEVELOPER_ERROR = new BillingResult(5);

    private BillingResponseCodes() {
    }
}
