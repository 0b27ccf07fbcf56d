/*
 * Shows the report detail popup menu anchored on the clicked item row. The chosen entry is left to
 * ItemReportMenuListener, which gets the root view, the row, this fragment and the anchor view.
 */
package app.report;

import android.view.View;
import android.widget.PopupMenu;

import app.expense.ReportItem2;

import com.elmera.simplekakeibo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IncomeItemMenuHandler extends Lambda implements callback.ItemClickHandler {

    public final View rootView;
    public final IncomeItemReportFragment owner;

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        View view = (View) p1;
        ReportItem2 data = (ReportItem2) p2;
        ((Number) p3).intValue();
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(data, "data");

        // The popup takes its context from the root view but anchors on the tapped row view.
        PopupMenu popup = new PopupMenu(rootView.getContext(), view);
        popup.inflate(R.menu.report_detail_menu);
        popup.setOnMenuItemClickListener(
                new ItemReportMenuListener(rootView, data, owner, view)
        );
        popup.show();
        return Unit.INSTANCE;
    }

    public IncomeItemMenuHandler(View view, IncomeItemReportFragment fragment) {
        super(3);
        this.rootView = view;
        this.owner = fragment;
    }
}
