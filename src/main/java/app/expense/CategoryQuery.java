/*
 * Adds nothing to CategoryDao. The constructor only passes the context on.
 */
package app.expense;

import android.content.Context;

/**
 * ExpenseQuery's name for CategoryDao.
 */
public final class CategoryQuery extends CategoryDao {

    public CategoryQuery(Context context) {
        super(context);
    }
}
