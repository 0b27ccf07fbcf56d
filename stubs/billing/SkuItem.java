// Stand-in for Play Billing's internal product entry of a querySkuDetails call, not the real
// library; the product id is not kept, as nothing reads it back.
package billing;

public final class SkuItem {
    public SkuItem(String sku) {
    }
}
