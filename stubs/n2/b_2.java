// Stands in for the chart library's BarDataSet under the obfuscated name the tree uses (n2.b_2); not the real library.
package n2;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class b_2 extends BarDataSet implements r2.a_2 {
    public b_2(List<? extends BarEntry> entries, String label) {
        super(entries, label);
    }
}
