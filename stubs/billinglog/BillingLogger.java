// Stand-in for Play Billing's internal logger, not the real library: the same one as
// billingutil.BillingLogger under the other name the tree uses.
package billinglog;

public final class BillingLogger extends billingutil.BillingLogger {
}
