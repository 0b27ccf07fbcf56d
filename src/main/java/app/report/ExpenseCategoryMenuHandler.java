/*
 * Handles a row's menu action. It finds the category whose id equals the row's categoryId, and
 * data stays null when none matches. It then shows a PopupMenu from report_detail_menu anchored on
 * the clicked view. The menu's item clicks go to a CategoryReportMenuListener that holds the root
 * view, the category, the fragment, the row and the view. The method returns o7.g_2.a.
 */
package app.report;

import android.view.View;
import android.widget.PopupMenu;

import com.elmera.simplekakeibo.model.CategoryClass;

import app.expense.Report;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class ExpenseCategoryMenuHandler extends x7.d_2 implements w7.d_2
{
    public final List<CategoryClass.Data> categories;
	public final View rootView;
	public final ExpenseCategoryReportFragment owner;

    public ExpenseCategoryMenuHandler(List <CategoryClass.Data> categories, View rootView, ExpenseCategoryReportFragment owner)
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

        // The body ends in a return, so this loop runs once; the break only ends the search at the
        // first match.
        while (true) 
		{
            while(iterator.hasNext()) 
			{
				Object CategoryFound = iterator.next();
				Integer CategoryId = ((CategoryClass.Data)CategoryFound).getCategory_id();
				// A category with a null id makes checkNotNull throw, so one bad category stops
				// the menu from showing.
				Intrinsics.checkNotNull(CategoryId);
				boolean matches = CategoryId.equals(item.categoryId);
				if (matches)
				{
					data = (CategoryClass.Data)CategoryFound;
					break;
				}
            }

            PopupMenu popupMenu = new PopupMenu(rootView.getContext(), v);
            popupMenu.inflate(com.elmera.simplekakeibo.R.menu.report_detail_menu);
            popupMenu.setOnMenuItemClickListener(
				new CategoryReportMenuListener(
					rootView, 
					data, 
					this.owner, 
					item, 
					v)
					);

            popupMenu.show();
            return o7.g_2.a;
        }
    }
}
