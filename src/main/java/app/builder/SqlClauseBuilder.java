// Appends four parts to a builder, under the name its callers use; the same thing as
// clause.SqlClauseBuilder.
package app.builder;

public final class SqlClauseBuilder extends clause.SqlClauseBuilder {
    private SqlClauseBuilder() {
    }
}
