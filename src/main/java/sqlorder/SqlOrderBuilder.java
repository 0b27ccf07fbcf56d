// Appends three parts and returns the text, under the name ExpenseCategoryReportFragment uses; the same thing as
// app.strings.SqlOrderBuilder.
package sqlorder;

public final class SqlOrderBuilder extends app.strings.SqlOrderBuilder {
    private SqlOrderBuilder() {
    }
}
