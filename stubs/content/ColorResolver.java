// Stands in for androidx.core.content.ContextCompat under the obfuscated name the tree uses
// (content.ColorResolver): getColor(Context, int) is inherited.
package content;

public class ColorResolver extends androidx.core.content.ContextCompat {
    protected ColorResolver() {
    }
}
