// Stands in for the chart library's Entry as the chart click listeners see it (n2.ExpenseItem); not the real library.
// Every com.github.mikephil.charting.data.Entry is one; position is the entry's x.
package n2;

public interface ExpenseItem {
    float getPosition();
}
