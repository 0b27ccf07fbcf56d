// Stands in for the chart library's Legend under the obfuscated name the tree uses (m2.e_2); not the real library.
// Charts hand out their legend as this type.
package m2;

import com.github.mikephil.charting.components.Legend;

public class e_2 extends Legend {
}
