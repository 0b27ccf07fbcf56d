/*
 * Orders CategoryClass.Data items by getCategory_desc in ascending string order. compareValues
 * puts a null text before any non-null one, and elements of another type throw ClassCastException.
 */
package app.adapter;

import com.elmera.simplekakeibo.model.CategoryClass;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CategoryDescComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
		String firstDesc = ((CategoryClass.Data)first).getCategory_desc();
		String secondDesc = ((CategoryClass.Data)second).getCategory_desc();
		return ComparisonsKt.compareValues(firstDesc, secondDesc);
	}
}
