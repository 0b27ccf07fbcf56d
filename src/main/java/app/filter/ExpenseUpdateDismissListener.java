/*
 * After a dialog is dismissed, puts an updated expense back into the shared expense list and
 * leaves the form. When the adapter's filterList has entries it is searched; otherwise the static
 * ListExpenseActivity.expenses list is searched. The first item whose expense id equals the
 * updated one is replaced at its position, and the adapter is notified of that position. The
 * activity's back-press handling runs last.
 */
package app.filter;

import android.content.DialogInterface;

import app.adapter.ExpenseAdapter;
import com.elmera.simplekakeibo.FormExpenseActivity;
import com.elmera.simplekakeibo.ListExpenseActivity;
import com.elmera.simplekakeibo.model.ExpenseClass;
import kotlin.jvm.internal.Intrinsics;
import util.ListUtils;

import java.util.Iterator;
import java.util.List;

public final class ExpenseUpdateDismissListener implements DialogInterface.OnDismissListener {
    /**
     * The updated expense: its id picks the entry to replace, and the object itself becomes the
     * new entry.
     */
    private final ExpenseClass.Data expense;
    private final FormExpenseActivity activity;

    public ExpenseUpdateDismissListener(ExpenseClass.Data expense, FormExpenseActivity activity) {
        this.expense = expense;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ExpenseClass.Data e = expense;
        FormExpenseActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ExpenseAdapter listExpAdapter = ListExpenseActivity.Companion.getExpenseAdapter();
        List data = ListExpenseActivity.expenses;
        ExpenseClass.Data newlist;
        // A non-empty filterList takes priority, so the notified index is a position in the
        // filtered list. The full list is searched only when filterList is empty.
        if (listExpAdapter.filterList.size() > 0) {
            Iterator it = listExpAdapter.filterList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    newlist = null;
                    break;
                }

                ExpenseClass.Data next = (ExpenseClass.Data) it.next();
                Integer expense_id = next.getExpense_id();
                // Every entry scanned must have a non-null id; a null one throws here. An updated
                // expense with a null id matches nothing.
                Intrinsics.checkNotNull(expense_id);
                if (expense_id.equals(e.getExpense_id())) {
                    newlist = next;
                    break;
                }
            }
            int index = ListUtils.indexOf(listExpAdapter.filterList, newlist);
            listExpAdapter.filterList.set(index, e);
            listExpAdapter.notifyItemChanged(index);
        } else {
            Iterator it = data.iterator();
            while (true) {
                if (!it.hasNext()) {
                    newlist = null;
                    break;
                }

                ExpenseClass.Data next = (ExpenseClass.Data) it.next();
                Integer expense_id = next.getExpense_id();
                Intrinsics.checkNotNull(expense_id);
                if (expense_id.equals(e.getExpense_id())) {
                    newlist = next;
                    break;
                }
            }
            int index = ListUtils.indexOf(data, newlist);
            data.set(index, e);
            listExpAdapter.notifyItemChanged(index);
        }
        // Back navigation comes last, after the list entry has been replaced and the adapter
        // notified.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
