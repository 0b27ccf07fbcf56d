// Stands in for AndroidX FastOutSlowInInterpolator under the obfuscated name the tree uses (y0.b_2).
package y0;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class b_2 extends FastOutSlowInInterpolator {
}
