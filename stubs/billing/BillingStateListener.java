// Stand-in for Play Billing's BillingClientStateListener, not the real library. startConnection's
// copy in the tree reports through a(), the obfuscated name of onBillingSetupFinished.
package billing;

public interface BillingStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();

    /** Every result this stand-in makes is a billing.BillingResult. */
    default void a(i2.d_2 billingResult) {
        onBillingSetupFinished((BillingResult) billingResult);
    }
}
