// Appends three parts and returns the text, under the name ExpenseItemReportFragment uses; the same thing
// as app.strings.SqlOrderBuilder.
package app.util;

public final class BuilderFinisher extends app.strings.SqlOrderBuilder {
    private BuilderFinisher() {
    }
}
