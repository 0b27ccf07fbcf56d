// Stands in for AppCompat AppCompatDelegate under the name the tree uses (appearance.ThemeDelegate).
package appearance;

import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeDelegate {
    private ThemeDelegate() {
    }

    public static void setDefaultNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
