// Stand-in for Play Billing's internal logger (its warning call), not the real library.
package billingutil;

public class BillingLogger {
    public static void warn(String tag, String message) {
        o4.a_2.f(tag, message);
    }
}
