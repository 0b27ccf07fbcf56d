// Stands in for the chart library's DataSet under the obfuscated name the tree uses (n2.i_2); not the real library.
// The tree only reads i_2.a_2.CLOSEST (DataSet.Rounding.CLOSEST).
package n2;

import com.github.mikephil.charting.data.DataSet;

public final class i_2 {
    private i_2() {
    }

    /** DataSet.Rounding */
    public static final class a_2 {
        public static final DataSet.Rounding CLOSEST = DataSet.Rounding.CLOSEST;

        private a_2() {
        }
    }
}
