// Stand-in for an R8 outline of string building (new StringBuilder(s)); the same thing as
// text.FormatPatterns.
package app.util;

public final class BuilderFactory extends text.FormatPatterns {
    private BuilderFactory() {
    }
}
