/*
 * Saves the date format picked from a dropdown. The chosen FormatSample becomes the clicked view's
 * tag, and its style integer is stored under DATE_FORMAT in the setting activity's preferences.
 */
package app.filter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.elmera.simplekakeibo.SettingActivity;
import com.elmera.simplekakeibo.model.LocaleFormats;

import app.ui.SettingsRepository;
import kotlin.jvm.internal.Intrinsics;

public final class DateFormatItemClickListener implements AdapterView.OnItemClickListener {

	public final SettingActivity settingActivity;
	public final ArrayAdapter dateAdapter;

	public DateFormatItemClickListener(ArrayAdapter dateAdapter, SettingActivity settingActivity) {
		this.dateAdapter = dateAdapter;
		this.settingActivity = settingActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, final int position, long id) {
		final ArrayAdapter dateAdapter = this.dateAdapter;
		final SettingActivity settingActivity = this.settingActivity;
		Intrinsics.checkNotNullParameter(dateAdapter, "$dateAdapter");
		Intrinsics.checkNotNullParameter(settingActivity, "this$0");
		// The adapter item at position is read twice, once for the tag and once to read its style.
		view.setTag(dateAdapter.getItem(position));
		SettingsRepository settingsRepository = settingActivity.getSettings();
		LocaleFormats.FormatSample item = (LocaleFormats.FormatSample) dateAdapter.getItem(position);
		// A null item or a null style fails checkNotNull, so DATE_FORMAT is not written in that
		// case.
		Integer num = item == null ? null : item.style;
		Intrinsics.checkNotNull(num);
		final int intValue = num;
		// apply() updates the in-memory preferences at once and writes to disk in the background.
		settingsRepository.getSettings().edit().putInt("DATE_FORMAT", intValue).apply();
	}
}
