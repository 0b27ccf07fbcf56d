// Stands in for Material SingleDateSelector under the obfuscated name the tree uses (g5.d0_2).
package g5;

import com.google.android.material.datepicker.SingleDateSelector;

public class d0_2 extends SingleDateSelector {
}
