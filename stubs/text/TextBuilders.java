// Stand-in for an R8 outline of string building (new StringBuilder(s)); the same thing as
// text.FormatPatterns.
package text;

public final class TextBuilders extends text.FormatPatterns {
    private TextBuilders() {
    }
}
