// Stand-in for Play Billing's BillingResult, not the real library: the readable name the tree also
// uses for i2.d_2; responseCode is the same value as a.
package billing;

public class BillingResult extends i2.d_2 {
    public final int responseCode;

    public BillingResult(int responseCode) {
        super(responseCode);
        this.responseCode = responseCode;
    }
}
