// Stand-in for Play Billing's internal broadcast manager holder (the decompiler filed it under this
// androidx name), not the real library: t = context, u = the PURCHASES_UPDATED receiver (i2.l_2).
package androidx.appcompat.widget;

public final class y_2 {
    public Object t;
    public Object u;
}
