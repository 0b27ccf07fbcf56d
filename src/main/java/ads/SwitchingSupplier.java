/*
 * Returns a value chosen by the fixed id: 0 creates a new s1_2 on each call, 1 returns one static
 * constant, and any other id creates a new j3_2.
 */
package ads;

public final class SwitchingSupplier implements ValueSource {
    public final int id;

    public SwitchingSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
        case 0:
            return new com.google.android.gms.internal.ads.s1_2();
        case 1:
            return com.google.android.gms.internal.ads.x_2.INTERSTITIAL;
        default:
            return new com.google.android.gms.internal.ads.j3_2();
        }
    }
}
