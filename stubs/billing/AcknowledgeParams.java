// Stand-in for Play Billing's AcknowledgePurchaseParams, not the real library.
package billing;

public final class AcknowledgeParams {
    public String purchaseToken;
}
