// Stands in for the chart library's Entry under the obfuscated name the tree uses (n2.j_2); not the real library.
package n2;

import com.github.mikephil.charting.data.Entry;

public class j_2 extends Entry {
    public j_2(float x, float y, Object data) {
        super(x, y, data);
    }
}
