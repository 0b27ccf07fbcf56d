// Appends four parts to a builder, under the name ReportFragment2 uses; the same thing as
// clause.SqlClauseBuilder.
package app.util;

public final class StringAppender extends clause.SqlClauseBuilder {
    private StringAppender() {
    }
}
