/*
 * When a dialog on FormIncomeActivity is dismissed, puts the edited income record back into the
 * income list screen and notifies the adapter of the changed row. If the adapter's filterList has
 * entries, the record with the same income id is replaced there. Otherwise the static
 * ListIncomeActivity.incomeList is searched the same way. formIncomeActivity.x.a() runs last on
 * both paths.
 */
package app.filter;

import android.content.DialogInterface;


import app.adapter.IncomeAdapter;
import com.elmera.simplekakeibo.FormIncomeActivity;
import com.elmera.simplekakeibo.ListIncomeActivity;
import com.elmera.simplekakeibo.model.IncomeClass;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class IncomeDialogDismissListener implements DialogInterface.OnDismissListener {
    public final IncomeClass.Data data;
    public final FormIncomeActivity activity;

    public IncomeDialogDismissListener(IncomeClass.Data incomeClass$Data, FormIncomeActivity formIncomeActivity) {
        this.data = incomeClass$Data;
        this.activity = formIncomeActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        IncomeClass.Data incomeClass$Data = this.data;
        FormIncomeActivity formIncomeActivity = this.activity;
        Intrinsics.checkNotNullParameter(formIncomeActivity, "this$0");
        IncomeAdapter adapter = ListIncomeActivity.Companion.getAdapter();
        // The index is taken from the same list that is changed, and that index is the one the
        // adapter is notified of.
        if (adapter.filterList.size() > 0) {
            Iterator<IncomeClass.Data> it = adapter.filterList.iterator();
            IncomeClass.Data incomeClass$Data2 = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                IncomeClass.Data next = it.next();
                Integer income_id = next.getIncome_id();
                // Every listed record must carry a non-null income_id, or this check throws.
                Intrinsics.checkNotNull(income_id);
                // Ids are compared by Integer.equals, so values rather than objects are matched,
                // and the first match ends the search.
                if (income_id.equals(incomeClass$Data.getIncome_id())) {
                    incomeClass$Data2 = next;
                    break;
                }
            }
            // indexOf finds the matched element again by its equals, and the edited record then
            // replaces it at that position.
            int index = CollectionsKt.indexOf(adapter.filterList, incomeClass$Data2);
            adapter.filterList.set(index, incomeClass$Data);
            adapter.notifyItemChanged(index);
        } else {
            // incomeList is a static field of ListIncomeActivity, so the replacement is seen by
            // that screen directly.
            List<IncomeClass.Data> list = ListIncomeActivity.incomeList;
            Iterator<IncomeClass.Data> it2 = list.iterator();
            IncomeClass.Data incomeClass$Data3 = null;
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                IncomeClass.Data next2 = it2.next();
                Integer income_id2 = next2.getIncome_id();
                Intrinsics.checkNotNull(income_id2);
                if (income_id2.equals(incomeClass$Data.getIncome_id())) {
                    incomeClass$Data3 = next2;
                    break;
                }
            }
            int index2 = CollectionsKt.indexOf(list, incomeClass$Data3);
            list.set(index2, incomeClass$Data);
            adapter.notifyItemChanged(index2);
        }
        formIncomeActivity.x.a();
    }
}
