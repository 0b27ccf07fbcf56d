// Stand-in for an R8 outline of string building (appends four parts); the same thing as
// clause.SqlClauseBuilder.
package sqlclause;

public final class SqlClauseBuilder extends clause.SqlClauseBuilder {
    private SqlClauseBuilder() {
    }
}
