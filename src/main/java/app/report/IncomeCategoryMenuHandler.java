/*
 * Shows the report detail popup menu for a category row, anchored on the clicked view. Like the
 * tap handler, it first finds the category whose id equals the row's. It then hands that category
 * (null when none matches), the fragment, the row and the view to CategoryReportMenuListener,
 * which handles the chosen item.
 */
package app.report;

import android.view.View;
import android.widget.PopupMenu;

import app.expense.Report2;

import com.elmera.simplekakeibo.R;
import com.elmera.simplekakeibo.model.CategoryClass;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class IncomeCategoryMenuHandler extends Lambda implements callback.ItemClickHandler {

    public final List<CategoryClass.Data> categories;
    public final View rootView;
    public final IncomeCategoryReportFragment owner;

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        View view = (View) p1;
        Report2 data = (Report2) p2;
        ((Number) p3).intValue();
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(data, "data");

        CategoryClass.Data selectedCategory = null;

        Iterator<CategoryClass.Data> iterator = categories.iterator();
        while (iterator.hasNext()) {
            CategoryClass.Data element = iterator.next();
            Integer categoryId = element.getCategory_id();
            // Throws if any listed category has a null id, before the menu is shown.
            Intrinsics.checkNotNull(categoryId);
            if (categoryId.equals(data.categoryId)) {
                selectedCategory = element;
                break;
            }
        }

        // The context comes from the root view, but the popup anchors on the tapped row.
        PopupMenu popup = new PopupMenu(rootView.getContext(), view);
        popup.inflate(R.menu.report_detail_menu);
        // selectedCategory may be null here, so the listener gets rows with no known category too.
        popup.setOnMenuItemClickListener(
                new CategoryReportMenuListener(rootView, selectedCategory, owner, data, view)
        );
        popup.show();
        return Unit.INSTANCE;
    }

    public IncomeCategoryMenuHandler(List<CategoryClass.Data> list, View view, IncomeCategoryReportFragment fragment) {
        super(3);
        this.categories = list;
        this.rootView = view;
        this.owner = fragment;
    }
}
