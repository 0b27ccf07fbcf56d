package app.adapter;

import app.expense.ListItem;
import sort.ComparatorUtil;

import java.util.Comparator;

/**
 * Orders ListItem elements by categoryDesc, in ascending order.
 */
public final class AscendingCategoryComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparatorUtil.compareValues(((ListItem) first).categoryDesc, ((ListItem) second).categoryDesc);
    }
}
