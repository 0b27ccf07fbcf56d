/*
 * Handles a click on a category report row. It finds the category whose id equals the row's
 * categoryId and opens ListExpenseActivity with a shared-element transition on API 21 and up. A
 * row without a footer sends action "REPORT", the owner's period, the category id and a title. A
 * row with a footer sends action "Report", its own title and the period. The method returns
 * o7.g_2.a after starting the activity.
 */
package app.report;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elmera.simplekakeibo.ListExpenseActivity;
import com.elmera.simplekakeibo.model.CategoryClass;

import app.expense.Report;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class ExpenseCategoryClickHandler extends x7.d_2 implements w7.d_2
{
    public final List<CategoryClass.Data> categories;
	public final View rootView;
	public final ExpenseCategoryReportFragment owner;

    public ExpenseCategoryClickHandler(List <CategoryClass.Data> categories, View rootView, ExpenseCategoryReportFragment owner)
	{
        super(3);
        this.categories = categories;
		this.rootView = rootView;
		this.owner = owner;

    }

	
	@Override
    public Object c(Object view, Object obj, Object index)
	{
        View v = (View)view;
        Report item = (Report)obj;
        ((Number)index).intValue();
        Intrinsics.checkNotNullParameter(v, "view");
        Intrinsics.checkNotNullParameter(item, "data");
        CategoryClass.Data data = null;
        Iterator iterator = categories.iterator();

        // The outer loop body ends in a return, so it runs once. The inner break only ends the
        // category search, and the first matching category is the one kept.
        while(true) 
		{
            while(iterator.hasNext()) 
			{
				Object CategoryFound = iterator.next();
				Integer CategoryId = ((CategoryClass.Data)CategoryFound).getCategory_id();
				// A category with a null id makes checkNotNull throw before any later category is
				// checked, so the click fails.
				Intrinsics.checkNotNull(CategoryId);
				boolean matches = CategoryId.equals(item.categoryId);
				if (matches)
				{
					data = (CategoryClass.Data)CategoryFound;
					break;
				}
            }

            Context context = rootView.getContext();
            Intent intent = new Intent(context, ListExpenseActivity.class);
            if (item.footer == null)
			{
                intent.setAction("REPORT");
                
				intent.putExtra(ListExpenseActivity.EXTRA_PERIOD, this.owner.yearMonth);

                intent.putExtra(ListExpenseActivity.EXTRA_CATEGORY_ID, item.categoryId);
                String description = data != null ? data.getCategory_desc() : null;
                String title;
                // The title is the category description, or the "uncategorized" string when no
                // category matched or its description is null. For example, a row with categoryId
                // 7 and no category 7 in the list gets the "uncategorized" title.
                if (description != null) 
				{
                    title = data.getCategory_desc();
                } 
				else 
				{
                    title = this.owner.getString(com.elmera.simplekakeibo.R.string.uncategorized);
                }

                intent.putExtra("title", title);
            } 
			else
			{
                // Footer rows send no category id, so the target gets only the period and this
                // title.
                intent.setAction("Report");
                intent.putExtra("title", item.title);
                

                intent.putExtra(ListExpenseActivity.EXTRA_PERIOD, owner.yearMonth);
            }

            FragmentActivity activity = this.owner.requireActivity();
            Intrinsics.checkNotNullParameter(activity, "activity");
            // The target activity's view must carry this same transition name for the animation to
            // pair the two views.
            Intrinsics.checkNotNullParameter("shared_element_container", "sharedElementName");
            Intrinsics.checkNotNullParameter(v, "view");
            Intrinsics.checkNotNullParameter(intent, "intent");
            // ActivityOptions.makeSceneTransitionAnimation needs API 21, so older devices start
            // the activity with no transition.
            if (Build.VERSION.SDK_INT >= 21)
			{
				TransitionHelper.startWithSharedElement(activity, v, "shared_element_container", intent);
            } 
			else 
			{
                activity.startActivity(intent);
            }

            return o7.g_2.a;
        }
    }
}
