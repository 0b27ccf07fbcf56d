package app.adapter;

import app.expense.ListItem;
import sort.ComparatorUtil;

import java.util.Comparator;

/**
 * Orders ListItem elements by amount, smallest first.
 */
public final class AscendingAmountComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparatorUtil.compareValues(((ListItem) first).amount, ((ListItem) second).amount);
    }
}
