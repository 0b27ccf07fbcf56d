// Stands in for the chart library's Entry under an obfuscated name (n2.ExpenseItem); not the real library. Only
// app.item.ExpenseItem extends it. Every com.github.mikephil.charting.data.Entry is one; position is the entry's x.
package n2;

public interface ExpenseItem {
    float getPosition();
}
