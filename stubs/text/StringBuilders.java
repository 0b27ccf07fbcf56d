// Stand-in for an R8 outline of string building (new StringBuilder(s)); the same thing as
// text.FormatPatterns.
package text;

public final class StringBuilders extends text.FormatPatterns {
    private StringBuilders() {
    }
}
