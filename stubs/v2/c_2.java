// Stands in for the chart library's MPPointF under the obfuscated name the tree uses (v2.c_2); not the real
// library. b and c are its x and y.
package v2;

import com.github.mikephil.charting.utils.MPPointF;

public class c_2 extends MPPointF {
    public c_2(float x, float y) {
        super(x, y);
    }

    public float getB() {
        return x;
    }

    public float getC() {
        return y;
    }
}
