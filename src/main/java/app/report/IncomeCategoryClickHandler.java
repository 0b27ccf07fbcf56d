/*
 * Opens the income list for a tapped row of the category report, using the row's category id to
 * find a label in the given categories. A row with no footer value sends action REPORT, the report
 * month and its category id. Any other row sends action Report with only the month and its own
 * title. The fragment supplies the month, the strings and the activity, and the screen starts with
 * a shared-element transition where the platform supports it.
 */
package app.report;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.expense.Report2;

import com.elmera.simplekakeibo.ListExpenseActivity;
import com.elmera.simplekakeibo.ListIncomeActivity;
import com.elmera.simplekakeibo.R;
import com.elmera.simplekakeibo.model.CategoryClass;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

/**
 * Arity three for Kotlin's Function3: the clicked view, its Report2 row and the position, which is
 * only cast to Number.
 */
public final class IncomeCategoryClickHandler extends Lambda implements callback.ItemClickHandler {

    /**
     * Searched by id on every tap to label the opened screen.
     */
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

        // Linear search: the first category with an equal id wins, and the result stays null when
        // none matches.
        Iterator<CategoryClass.Data> iterator = categories.iterator();
        while (iterator.hasNext()) {
            CategoryClass.Data element = iterator.next();
            Integer categoryId = element.getCategory_id();
            // A listed category with a null id makes this throw, so each one must carry an id.
            Intrinsics.checkNotNull(categoryId);
            if (categoryId.equals(data.categoryId)) {
                selectedCategory = element;
                break;
            }
        }


        Intent intent = new Intent(rootView.getContext(), ListIncomeActivity.class);

        if ( data.footer == null ){
            intent.setAction("REPORT");
            intent.putExtra(ListIncomeActivity.EXTRA_PERIOD, owner.reportTime);
            intent.putExtra(ListIncomeActivity.EXTRA_CATEGORY_ID, data.categoryId);

            // The title falls back to the uncategorized string when no category matched or its
            // description is null. For example, a row whose id is absent from the list is titled
            // with that string.
            String catString = (selectedCategory != null ? selectedCategory.getCategory_desc() : null);
            if(catString!=null){
                catString = selectedCategory.getCategory_desc();
            } else{
                catString =  owner.getString(R.string.uncategorized);
            }
            intent.putExtra("title", catString);

        } else {
            // The footer row passes its own title and no category id.
            intent.putExtra("title", data.title);

            intent.setAction("Report");
            intent.putExtra(ListExpenseActivity.EXTRA_PERIOD, owner.reportTime);
        }

        FragmentActivity activity = owner.requireActivity();
        String sharedElementName = "shared_element_container";
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(sharedElementName, "sharedElementName");
        // Shared-element transitions need API 21; older devices get a plain start with no
        // animation.
        if (Build.VERSION.SDK_INT >= 21) {
            TransitionHelper.startWithSharedElement(activity, view, sharedElementName, intent);
        } else {
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }

    public IncomeCategoryClickHandler(List<CategoryClass.Data> list, View view, IncomeCategoryReportFragment fragment) {
        super(3);
        this.categories = list;
        this.rootView = view;
        this.owner = fragment;
    }
}
