/*
 * One click listener with two uses, chosen by the constructor that ran: a category row in
 * CategoryAdapter, or a BarChartMarker paired with a w7.c_2 callback. Target and source are stored
 * as Object and cast back in onClick according to mode.
 */
package app.adapter;

import android.view.View;

import app.chart.ui.BarChartMarker;
import app.item.ExpenseItem;

import com.elmera.simplekakeibo.model.CategoryClass;
import kotlin.jvm.internal.Intrinsics;

public final class  ItemClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 for the category form and 1 for the marker form.
     */
    public final int mode;
    public final Object target;
    public final Object source;
    
    public ItemClickListener(final CategoryAdapter target, final CategoryClass.Data source) {
        this.mode = 0;
        this.target = target;
        this.source = source;
    }
    
    public ItemClickListener(final w7.c_2 target, final BarChartMarker source) {
        this.mode = 1;
        this.target = target;
        this.source = source;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            // Mode 0 reaches this branch through default, and the row's data goes to the adapter's
            // onItemSelected.
            default: {
                final CategoryAdapter adapter = (CategoryAdapter)this.target;
                final CategoryClass.Data data = (CategoryClass.Data)this.source;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                adapter.onItemSelected.invoke(data);
                return;
            }
            case 1: {
                final w7.c_2 itemClickCallback = (w7.c_2)this.target;
                final BarChartMarker marker = (BarChartMarker)this.source;
                Intrinsics.checkNotNullParameter(itemClickCallback, "$onClick");
                Intrinsics.checkNotNullParameter(marker, "this$0");
                final ExpenseItem data2 = marker.getData();
                // Throws if the marker holds no ExpenseItem at click time, so the callback never
                // receives null.
                Intrinsics.checkNotNull(data2);
                Intrinsics.checkNotNullExpressionValue(view, "it");
                itemClickCallback.d(data2, view);
                return;
            }
        }
    }
}
