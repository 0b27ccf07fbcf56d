// Stand-in for Play Billing's internal table of BillingResult constants (startConnection's
// answers), not the real library.
package i2;

import billing.BillingResult;

public final class i_2 {
    /** OK: also the answer of every query and acknowledge of this stand-in. */
    public static final BillingResult k = new BillingResult(0);
    public static final BillingResult d = new BillingResult(5);
    public static final BillingResult l = new BillingResult(5);
    public static final BillingResult c = new BillingResult(3);

    private i_2() {
    }
}
