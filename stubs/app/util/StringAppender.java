// Stand-in for an R8 outline of string building (appends four parts); the same thing as
// clause.SqlClauseBuilder.
package app.util;

public final class StringAppender extends clause.SqlClauseBuilder {
    private StringAppender() {
    }
}
