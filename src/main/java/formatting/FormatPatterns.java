// String building (new StringBuilder(s)) under the name ExpenseCategoryReportFragment uses; the same thing as
// text.FormatPatterns.
package formatting;

public final class FormatPatterns extends text.FormatPatterns {
    private FormatPatterns() {
    }
}
