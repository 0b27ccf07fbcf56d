// Stands in for the chart library's XAxis under the obfuscated name the tree uses (m2.a_2); not the real library.
// Charts hand out their x axis as this type.
package m2;

import com.github.mikephil.charting.components.XAxis;

public class a_2 extends XAxis {
}
