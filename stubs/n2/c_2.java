// Stands in for the chart library's BarEntry under the obfuscated name the tree uses (n2.c_2); not the real library.
package n2;

import com.github.mikephil.charting.data.BarEntry;

public class c_2 extends BarEntry {
    public c_2(float x, float y, Object data) {
        super(x, y, data);
    }
}
