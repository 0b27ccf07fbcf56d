// Appends four parts to a builder, under the name ExpenseCategoryReportFragment uses; the same thing as
// clause.SqlClauseBuilder.
package sqlclause;

public final class SqlClauseBuilder extends clause.SqlClauseBuilder {
    private SqlClauseBuilder() {
    }
}
