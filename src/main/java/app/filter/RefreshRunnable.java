/*
 * Runnable that refreshes one of five activities. The constructor chosen records a kind and the
 * activity, and run casts the activity back and calls its reload method. The expense and income
 * list screens reload their entries, the category list reloads categories, and MainActivity gets
 * onRefresh.
 */
package app.filter;

import com.elmera.simplekakeibo.ExpenseListActivity;
import com.elmera.simplekakeibo.IncomeListActivity;
import com.elmera.simplekakeibo.ListCategoryActivity;
import com.elmera.simplekakeibo.ListIncomeActivity;
import com.elmera.simplekakeibo.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshRunnable implements Runnable {
    /**
     * 0 maps to ExpenseListActivity.loadExpenses, 1 to IncomeListActivity.loadIncomes, 2 to
     * ListCategoryActivity.loadCategories, 3 to ListIncomeActivity.loadIncomes, and 4 to
     * MainActivity.onRefresh. Only these five values are ever set.
     */
    private final int kind;
    private final Object target; // Activity instance

    public RefreshRunnable(ExpenseListActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public RefreshRunnable(IncomeListActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public RefreshRunnable(ListCategoryActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    public RefreshRunnable(ListIncomeActivity activity) {
        this.kind = 3;
        this.target = activity;
    }

    public RefreshRunnable(MainActivity activity) {
        this.kind = 4;
        this.target = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ExpenseListActivity activity = (ExpenseListActivity) target;
                // Each branch throws if the activity given to the constructor was null, before its
                // reload call.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.loadExpenses();
                break;
            }
            case 1: {
                IncomeListActivity activity = (IncomeListActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.loadIncomes();
                break;
            }
            case 2: {
                ListCategoryActivity activity = (ListCategoryActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.loadCategories();
                break;
            }
            case 3: {
                ListIncomeActivity activity = (ListIncomeActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.loadIncomes();
                break;
            }
            case 4: {
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onRefresh();
                break;
            }
        }
    }
}
