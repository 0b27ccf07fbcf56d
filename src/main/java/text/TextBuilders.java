// String building (new StringBuilder(s)) under the name FormIncomeActivity uses; the same thing
// as text.FormatPatterns.
package text;

public final class TextBuilders extends text.FormatPatterns {
    private TextBuilders() {
    }
}
