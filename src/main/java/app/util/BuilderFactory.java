// String building (new StringBuilder(s)) under the name ReportFragment2 uses; the same thing as
// text.FormatPatterns.
package app.util;

public final class BuilderFactory extends text.FormatPatterns {
    private BuilderFactory() {
    }
}
