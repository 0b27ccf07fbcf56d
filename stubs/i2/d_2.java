// Stand-in for Play Billing's BillingResult, not the real library, under the name the tree uses:
// a = response code (0 OK, 1 USER_CANCELED, 3 BILLING_UNAVAILABLE, 5 DEVELOPER_ERROR, ...),
// b = debug message, always empty here. billing.BillingResult is the same thing under its readable
// name.
package i2;

public class d_2 {
    public final int a;
    public final String b = "";

    public d_2(int responseCode) {
        this.a = responseCode;
    }
}
