/*
 * Orders CategoryClass.Data items by getCategory_desc from highest to lowest. Passing second
 * before first reverses compareValues, so "b" comes before "a" and nulls come last.
 */
package app.adapter;

import com.elmera.simplekakeibo.model.CategoryClass;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CategoryDescDescComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
		String secondDesc = ((CategoryClass.Data)second).getCategory_desc();
		String firstDesc = ((CategoryClass.Data)first).getCategory_desc();
		return ComparisonsKt.compareValues(secondDesc, firstDesc);
	}
}
