/*
 * Handles popup menu choices, with the constructor fixing one of two behaviours. For a category
 * row, the update item opens an edit dialog prefilled with the category description; its buttons
 * cancel through ConfirmDialogDismiss or save through CategoryEditSave. For the main screen, it
 * switches the today chart between bar and line, stores the choice under TODAY_CHART, relabels the
 * button and refreshes the today spoiler. The handler returns true for every item, including ones
 * neither branch acts on.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;
import com.elmera.components.DialogCallbackListener;
import com.elmera.components.DialogCancelListener;
import com.elmera.components.SweetAlertDialog;
import com.elmera.simplekakeibo.CategoryEditSave;
import com.elmera.simplekakeibo.ConfirmDialogDismiss;
import com.elmera.simplekakeibo.ListCategoryActivity;
import com.elmera.simplekakeibo.MainActivity;
import com.elmera.simplekakeibo.R;
import com.elmera.simplekakeibo.model.CategoryClass;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

   /**
    * 0 pairs target with a ListCategoryActivity and data with a CategoryClass.Data; 1 pairs a
    * MainActivity with the button View. The casts in onMenuItemClick depend on this pairing.
    */
   public final int kind;
   public final Object target;
   public final Object data;


   @Override
	public final boolean onMenuItemClick(MenuItem item) {
	  switch (this.kind) {
		 case 0:
			  {
			   ListCategoryActivity listCategoryActivity =
					   (ListCategoryActivity) this.target;
			   CategoryClass.Data categoryData = (CategoryClass.Data) this.data;
			   Intrinsics.checkNotNullParameter(listCategoryActivity, "this$0");
			   Intrinsics.checkNotNullParameter(categoryData, "$data");
			   // Only action_update opens the edit dialog; any other item leaves the switch and
			   // still returns true.
			   if (item.getItemId() != R.id.action_update)
				   break;
			   SweetAlertDialog dialog =
					   new SweetAlertDialog(listCategoryActivity);
			   dialog.setTitle(R.string.edit_category);
			   View inflate2 =
					   LayoutInflater.from(listCategoryActivity).inflate(R.layout.layout_add_category, null);
			   TextInputLayout layoutCategory = (TextInputLayout) inflate2.findViewById(R.id.textCategory);
			   EditText editText = layoutCategory.getEditText();
			   // getEditText can return null, and then the field starts empty instead of showing
			   // the current description.
			   if (editText != null) {
				   editText.setText(categoryData.getCategory_desc());
			   }
			   dialog.dialogType = SweetAlertDialog.DialogType.DEFAULT;
			   dialog.setView(inflate2);
			   dialog.setPositiveButton(R.string.update, null);
			   dialog.setNegativeButton(R.string.cancel, null);
			   androidx.appcompat.app.AlertDialog sweetEdit = dialog.create();
			   SweetAlertDialog.Companion.showDialog$default(SweetAlertDialog.COMPANION, sweetEdit, false, 1);
			   ConfirmDialogDismiss dialogDismiss = ConfirmDialogDismiss.INSTANCE;
			   // getButton is called only after showDialog$default has shown the dialog, because
			   // AlertDialog buttons exist only once it is shown. Setting click listeners directly
			   // on the buttons replaces the default handling that would dismiss the dialog on any
			   // press (-2 negative, -1 positive).
			   sweetEdit.getButton(-2).setOnClickListener(new DialogCancelListener(dialogDismiss, sweetEdit));
			   CategoryEditSave categoryEditSave = new CategoryEditSave(layoutCategory, listCategoryActivity, categoryData, listCategoryActivity);
			   sweetEdit.getButton(-1).setOnClickListener(new DialogCallbackListener(categoryEditSave, sweetEdit));
			   layoutCategory.requestFocus();
			  }
			  break;
		 case 1:
			  {
			   Button chartButton;
			   MainActivity mainActivity = (MainActivity) this.target;
			   View buttonView = (View) this.data;
			   Intrinsics.checkNotNullParameter(mainActivity, "this$0");
			   Intrinsics.checkNotNullParameter(buttonView, "$button");
			   // The label names the other chart style. For example, picking action_bar_chart
			   // draws the bar chart, saves 1 and sets the label to solid_chart_line; any other
			   // item draws the line chart, saves 0 and keeps solid_chart_bar.
			   int chartStyle = R.string.solid_chart_bar;
			   // Every item other than action_bar_chart draws the line chart, not only a
			   // line-chart item.
			   if (item.getItemId() == R.id.action_bar_chart) {
				   mainActivity.drawTodayBarChart(mainActivity.todayRange, mainActivity.getTodayBarChart());
				   mainActivity.getPreferences().getSettings().edit().putInt("TODAY_CHART", 1).apply();
				   chartStyle = R.string.solid_chart_line;
				   chartButton = (AppCompatButton) buttonView;
			   } else {
				   mainActivity.drawTodayLineChart(mainActivity.todayRange, mainActivity.getTodayLineChart());
				   mainActivity.getPreferences().getSettings().edit().putInt("TODAY_CHART", 0).apply();
				   chartButton = (AppCompatButton) buttonView;
			   }
			   chartButton.setText(mainActivity.getString(chartStyle));
			   mainActivity.getTodaySpoiler().refresh();
		   }
		   break;
	  }
	  return true;
	}

	public MenuItemClickListener(ListCategoryActivity activity, CategoryClass.Data data) {
	  this.kind = 0;
	  this.target = activity;
	  this.data = data;
	}

	public MenuItemClickListener(MainActivity activity, View button) {
	  this.kind = 1;
	  this.target = activity;
	  this.data = button;
	}
}
