// String building (new StringBuilder(s)) under the name ExpenseItemReportFragment uses; the same thing as
// text.FormatPatterns.
package app.util;

public final class BuilderFactory extends text.FormatPatterns {
    private BuilderFactory() {
    }
}
