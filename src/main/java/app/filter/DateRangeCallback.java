/*
 * Handles the result of a date-range picker for the expense or income list screen. The picked
 * value is a Pair of start and end millisecond numbers. Each number is wrapped in a Timestamp,
 * formatted with date and time styles read from the saved DATE_FORMAT and TIME_FORMAT settings,
 * and stored in its DateHolder. The two texts are then joined into the input field's text, and the
 * raw Pair is kept as that field's tag. The constructor chosen sets kind, and both kinds run the
 * same steps, differing only in the activity cast.
 */
package app.filter;

import android.widget.EditText;

import androidx.core.util.Pair;

import com.google.android.material.textfield.TextInputLayout;
import com.elmera.simplekakeibo.ListExpenseActivity;
import com.elmera.simplekakeibo.ListIncomeActivity;
import com.elmera.simplekakeibo.R;
import app.ui.SettingsRepository;
import holder.DateHolder;
import kotlin.jvm.internal.Intrinsics;
import picker.PickerListener;
import time.Timestamp;

import java.text.DateFormat;
import java.util.Locale;

public final class DateRangeCallback implements PickerListener {
    /**
     * 0 when built for ListExpenseActivity and 1 for ListIncomeActivity; onPicked casts activity
     * by this value and has no branch for any other.
     */
    private final int kind;
    private final DateHolder startRef;
    private final Object activity; // ListExpenseActivity or ListIncomeActivity depending on kind
    private final DateHolder endRef;
    private final TextInputLayout inputLayout;

    public DateRangeCallback(DateHolder startRef, ListExpenseActivity activity, DateHolder endRef, TextInputLayout inputLayout) {
        this.kind = 0;
        this.startRef = startRef;
        this.activity = activity;
        this.endRef = endRef;
        this.inputLayout = inputLayout;
    }

    public DateRangeCallback(DateHolder startRef, ListIncomeActivity activity, DateHolder endRef, TextInputLayout inputLayout) {
        this.kind = 1;
        this.startRef = startRef;
        this.activity = activity;
        this.endRef = endRef;
        this.inputLayout = inputLayout;
    }

    /**
     * Expects obj to be a Pair whose first and second are non-null Numbers. A null first throws
     * before anything changes, while a null second throws after the start holder was already
     * updated.
     */
    @Override
    public void onPicked(Object obj) {
        switch (kind) {
            case 0: {
                DateHolder start = startRef;
                ListExpenseActivity activity = (ListExpenseActivity) this.activity;

                Pair it = (Pair) obj;

                Intrinsics.checkNotNullParameter(start, "$start");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(this.endRef, "$end");

                Object fst = it.first;
                Intrinsics.checkNotNullExpressionValue(fst, "it.first");
                long startMillis = new Timestamp(((Number) fst).longValue()).millis;
                // A fresh SettingsRepository is made for each endpoint; both read the same two
                // keys, so start and end share the same styles.
                SettingsRepository startSettings = new SettingsRepository(activity);
                // Both styles default to 3, the value of DateFormat.SHORT, so an unset preference
                // gives a short date and a short time in the device locale.
                String startRawDate = DateFormat.getDateTimeInstance(startSettings.getSettings().getInt("DATE_FORMAT", 3), startSettings.getSettings().getInt("TIME_FORMAT", 3), Locale.getDefault()).format(Long.valueOf(startMillis));
                Intrinsics.checkNotNullExpressionValue(startRawDate, "dateFormat.format(long)");
                start.text = startRawDate;

                Object snd = it.second;
                Intrinsics.checkNotNullExpressionValue(snd, "it.second");
                long endMillis = new Timestamp(((Number) snd).longValue()).millis;
                SettingsRepository endSettings = new SettingsRepository(activity);
                String endRawDate = DateFormat.getDateTimeInstance(endSettings.getSettings().getInt("DATE_FORMAT", 3), endSettings.getSettings().getInt("TIME_FORMAT", 3), Locale.getDefault()).format(Long.valueOf(endMillis));
                Intrinsics.checkNotNullExpressionValue(endRawDate, "dateFormat.format(long)");
                DateHolder holderEnd = this.endRef;
                holderEnd.text = endRawDate;

                // The holder texts must be set before this point, because the combined text reads
                // startRef.text and endRef.text back out. getEditText can return null; each use
                // checks it separately, and the holders keep their new texts either way.
                EditText editText = this.inputLayout.getEditText();
                if (editText != null) {
                    // Fills the start_until_end string resource with the start text first and the
                    // end text second.
                    editText.setText(activity.getString(R.string.start_until_end, startRef.text, this.endRef.text));
                }
                EditText editText2 = this.inputLayout.getEditText();
                if (editText2 != null) {
                    // The tag holds the unformatted Pair of millisecond values alongside the
                    // display text.
                    editText2.setTag(it);
                }
                break;
            }
            // Same steps as kind 0, with the income list activity as the context for settings and
            // string lookup.
            case 1: {
                DateHolder start = this.startRef;
                ListIncomeActivity activity = (ListIncomeActivity) this.activity;
                Pair it = (Pair) obj;

                Intrinsics.checkNotNullParameter(start, "$start");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(this.endRef, "$end");

                Object fst = it.first;
                Intrinsics.checkNotNullExpressionValue(fst, "it.first");
                long startMillis = new Timestamp(((Number) fst).longValue()).millis;
                SettingsRepository startSettings = new SettingsRepository(activity);
                String startRawDate = DateFormat.getDateTimeInstance(startSettings.getSettings().getInt("DATE_FORMAT", 3), startSettings.getSettings().getInt("TIME_FORMAT", 3), Locale.getDefault()).format(Long.valueOf(startMillis));
                Intrinsics.checkNotNullExpressionValue(startRawDate, "dateFormat.format(long)");
                start.text = startRawDate;

                Object snd = it.second;
                Intrinsics.checkNotNullExpressionValue(snd, "it.second");
                long endMillis = new Timestamp(((Number) snd).longValue()).millis;
                SettingsRepository endSettings = new SettingsRepository(activity);
                String dateFormat = DateFormat.getDateTimeInstance(endSettings.getSettings().getInt("DATE_FORMAT", 3), endSettings.getSettings().getInt("TIME_FORMAT", 3), Locale.getDefault()).format(Long.valueOf(endMillis));
                Intrinsics.checkNotNullExpressionValue(dateFormat, "dateFormat.format(long)");
                DateHolder holderEnd = this.endRef;
                holderEnd.text = dateFormat;

                EditText editText = this.inputLayout.getEditText();
                if (editText != null) {
                    editText.setText(activity.getString(R.string.start_until_end, startRef.text, this.endRef.text));
                }
                EditText editText2 = this.inputLayout.getEditText();
                if (editText2 != null) {
                    editText2.setTag(it);
                }
                break;
            }
        }
    }

}
