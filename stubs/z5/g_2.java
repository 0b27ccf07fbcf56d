// Stands in for Material's platform MaterialArcMotion under the obfuscated name the tree uses (z5.g_2). The real
// class is final, so this path motion hands each path on to one; z5.h_2 passes that one to its transform.
package z5;

import android.graphics.Path;
import android.transition.PathMotion;

import com.google.android.material.transition.platform.MaterialArcMotion;

public class g_2 extends PathMotion {
    final MaterialArcMotion motion = new MaterialArcMotion();

    @Override
    public Path getPath(float startX, float startY, float endX, float endY) {
        return motion.getPath(startX, startY, endX, endY);
    }
}
