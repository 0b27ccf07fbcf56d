// Appends four parts to a builder, under the name ReportFragment uses; the same thing as
// clause.SqlClauseBuilder.
package sqlclause;

public final class SqlClauseBuilder extends clause.SqlClauseBuilder {
    private SqlClauseBuilder() {
    }
}
