// Appends four parts to a builder, under the name ExpenseItemReportFragment uses; the same thing as
// clause.SqlClauseBuilder.
package app.util;

public final class StringAppender extends clause.SqlClauseBuilder {
    private StringAppender() {
    }
}
