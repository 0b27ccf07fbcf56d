/*
 * Item-click handler for two dropdowns, chosen by the constructor. On the expense list, it shows
 * or hides a text input layout depending on the chosen period's ordinal and stores that period as
 * the period field's tag. On the settings screen, it saves the chosen time format's style under
 * TIME_FORMAT and tags the clicked view with the sample.
 */
package app.filter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.elmera.simplekakeibo.ListExpenseActivity;
import com.elmera.simplekakeibo.SettingActivity;
import com.elmera.simplekakeibo.model.LocaleFormats;
import com.elmera.simplekakeibo.model.PeriodOptions;

import app.ui.SettingsRepository;
import kotlin.jvm.internal.Intrinsics;

public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {

  /**
   * 0 means the expense period dropdown, with primary holding the ListExpenseActivity and
   * secondary the TextInputLayout. 1 means the settings time dropdown, with primary holding the
   * ArrayAdapter and secondary the SettingActivity.
   */
  public final int kind;
  public final Object primary;
  public final Object secondary;

 	@Override
	public final void onItemClick(AdapterView adapterView, View view, final int i, long l) {
	  int kind = this.kind;
	  Integer num = null;
		switch (kind) {
		 case 0:
			  {
			   final ListExpenseActivity listExpenseActivity =
					   (ListExpenseActivity) this.primary;
			   LinearLayout layoutLinearLayout =
					   (TextInputLayout) this.secondary;
			   Intrinsics.checkNotNullParameter(listExpenseActivity, "this$0");
			   // The first eight periods hide the layout, any other shows it
			   switch (((PeriodOptions.PeriodOption) listExpenseActivity.getPeriodItems().get(i)).period.ordinal()) {
				 case 0:
				 case 1:
				 case 2:
				 case 3:
				 case 4:
				 case 5:
				 case 6:
				 case 7:
				   // A null layout is left as it is.
				   if (layoutLinearLayout != null) {
					   layoutLinearLayout.setVisibility(View.GONE);
				   }
				   break;
				 // Ordinals 8 and above reach here; for example, ordinal 9 makes the layout
				 // VISIBLE, while ordinal 3 makes it GONE.
				 default:
				   if (layoutLinearLayout != null) {
					   layoutLinearLayout.setVisibility(View.VISIBLE);
				   }
				   break;
			   }
			   AutoCompleteTextView periodEditText = listExpenseActivity.periodEditText;
			   // An unset periodEditText throws UninitializedPropertyAccessException here, so the
			   // tag is never set, although the visibility change above has already happened.
			   if (periodEditText == null) {
				   Intrinsics.throwUninitializedPropertyAccessException("periodEditText");
				   throw null;
			   }
			   // The same index i selects the period for both the visibility choice and the tag,
			   // so the dropdown positions must match the period list order.
			   periodEditText.setTag(listExpenseActivity.getPeriodItems().get(i));
			   return;
			  }
		 default:
			  {
			   final ArrayAdapter timeAdapter = (ArrayAdapter) this.primary;
			   final SettingActivity settingActivity = (SettingActivity) this.secondary;
			   Intrinsics.checkNotNullParameter(timeAdapter, "$timeAdapter");
			   Intrinsics.checkNotNullParameter(settingActivity, "this$0");
			   view.setTag(timeAdapter.getItem(i));
			   SettingsRepository settingsRepository = settingActivity.getSettings();
			   LocaleFormats.FormatSample item = (LocaleFormats.FormatSample) timeAdapter.getItem(i);
			   if (item != null) {
				   num = item.style;
			   }
			   // A null item leaves num null, so checkNotNull throws and TIME_FORMAT is not
			   // written.
			   Intrinsics.checkNotNull(num);
			   final int intValue = num;
			   settingsRepository.getSettings().edit().putInt("TIME_FORMAT", intValue).apply();
			   return;
			  }
		}
	}

	/**
	 * kind 1 reaches the switch's default branch; any kind other than 0 would do the same.
	 */
	public SpinnerItemClickListener(ArrayAdapter timeAdapter, SettingActivity settingActivity) {
		this.kind = 1;
		this.primary = timeAdapter;
		this.secondary = settingActivity;
	}

	public SpinnerItemClickListener(
			ListExpenseActivity listExpenseActivity,
			TextInputLayout layoutLinearLayout) {
		this.kind = 0;
		this.primary = listExpenseActivity;
		this.secondary = layoutLinearLayout;
	}
}
