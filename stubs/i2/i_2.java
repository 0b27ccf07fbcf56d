// Stand-in for Play Billing's internal table of BillingResult constants (startConnection's
// answers), not the real library.
package i2;

import billing.BillingResult;

public final class i_2 {
    /** OK: also the answer of every query and acknowledge of this stand-in. */
    public static final BillingResult k = new BillingResult(0, "");
    public static final BillingResult d = new BillingResult(5, "Client is already in the process of connecting to the billing service.");
    public static final BillingResult l = new BillingResult(5, "Client was already closed and can't be reused. Please create another instance.");
    public static final BillingResult c = new BillingResult(3, "Billing service unavailable on device.");

    private i_2() {
    }
}
