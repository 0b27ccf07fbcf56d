// Appends three parts and returns the text, under the name ReportFragment uses; the same thing as
// app.strings.SqlOrderBuilder.
package sqlorder;

public final class SqlOrderBuilder extends app.strings.SqlOrderBuilder {
    private SqlOrderBuilder() {
    }
}
