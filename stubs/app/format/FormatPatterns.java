// Stand-in for an R8 outline of string building (new StringBuilder(s)); the same thing as
// text.FormatPatterns.
package app.format;

public final class FormatPatterns extends text.FormatPatterns {
    private FormatPatterns() {
    }
}
