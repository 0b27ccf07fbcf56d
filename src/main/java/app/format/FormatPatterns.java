// String building (new StringBuilder(s)) under the name its callers use; the same thing as
// text.FormatPatterns.
package app.format;

public final class FormatPatterns extends text.FormatPatterns {
    private FormatPatterns() {
    }
}
