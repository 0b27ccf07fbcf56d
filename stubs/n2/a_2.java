// Stands in for the chart library's BarData under the obfuscated name the tree uses (n2.a_2); not the real library.
package n2;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import java.util.Arrays;

public class a_2 extends BarData {
    public a_2(r2.a_2... dataSets) {
        super(Arrays.copyOf(dataSets, dataSets.length, BarDataSet[].class));
    }
}
