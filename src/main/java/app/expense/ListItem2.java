/*
 * Subclass of ListItem that adds no state. Both constructors pass every argument straight to
 * ListItem. The ItemCategory and ItemCount comparators cast to ListItem2, so they fail on a plain
 * ListItem.
 */
package app.expense;

/**
 * The income side's name for ListItem: the same fields, constructors and equality.
 */
public class ListItem2 extends ListItem {

    public ListItem2(Integer categoryId, String categoryDesc, Integer count, Float amount, String title, String footer, boolean sortable, boolean filterable) {
        super(categoryId, categoryDesc, count, amount, title, footer, sortable, filterable);
    }

    public ListItem2(Integer categoryId, String categoryDesc, Integer count, Float amount, String title, String footer, boolean sortable, boolean filterable, int mask) {
        super(categoryId, categoryDesc, count, amount, title, footer, sortable, filterable, mask);
    }
}
