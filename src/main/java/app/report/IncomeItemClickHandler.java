/*
 * Opens the income list for a tapped row of the item report, with a shared-element transition on
 * API 21 and up. A row with no footer value sends action REPORT_ITEM, the report month and the
 * item name, which also becomes the title. Any other row sends action Report, the month, its own
 * title and its item name.
 */
package app.report;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.expense.ReportItem2;

import com.elmera.simplekakeibo.ListExpenseActivity;
import com.elmera.simplekakeibo.ListIncomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin arity-three callback: the view, its ReportItem2 row and a position that is only cast to
 * Number.
 */
public final class IncomeItemClickHandler extends Lambda implements callback.ItemClickHandler {

    public final View rootView;
    public final IncomeItemReportFragment owner;

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        View view = (View) p1;
        ReportItem2 data = (ReportItem2) p2;
        ((Number) p3).intValue();
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(data, "data");

        Intent intent = new Intent(rootView.getContext(), ListIncomeActivity.class);

        if ( data.footer == null ){
            intent.setAction("REPORT_ITEM");
            intent.putExtra(ListIncomeActivity.EXTRA_PERIOD, owner.reportTime);
            intent.putExtra(ListIncomeActivity.EXTRA_ITEM_NAME, data.itemName);
            intent.putExtra("title", data.itemName);
            } else {
            intent.putExtra("title", data.title);

            intent.setAction("Report");
            intent.putExtra(ListExpenseActivity.EXTRA_PERIOD, owner.reportTime);
            // The footer row's item name goes along too, so the same extra key is present in both
            // branches.
            intent.putExtra(ListIncomeActivity.EXTRA_ITEM_NAME, data.itemName);
        }

        // 显示动画
        FragmentActivity activity = owner.requireActivity();
        String sharedElementName = "shared_element_container";
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(sharedElementName, "sharedElementName");
        // Shared-element transitions start at API 21; below that the activity starts without one.
        if (Build.VERSION.SDK_INT >= 21) {
            TransitionHelper.startWithSharedElement(activity, view, sharedElementName, intent);
        } else {
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }

    public IncomeItemClickHandler(View view, IncomeItemReportFragment fragment) {
        super(3);
        this.rootView = view;
        this.owner = fragment;
    }
}
