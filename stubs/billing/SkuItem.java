// Stand-in for Play Billing's internal product entry of a querySkuDetails call, not the real
// library.
package billing;

public final class SkuItem {
    final String sku;

    public SkuItem(String sku) {
        this.sku = sku;
    }
}
