// Stands in for the chart library's Entry as ItemClickListener reads the marker's data (app.item.ExpenseItem);
// not the real library. Every com.github.mikephil.charting.data.Entry is one.
package app.item;

public interface ExpenseItem {
}
