/*
 * Responds to the popup menu of an expense or income row. When the update item is chosen, it
 * parses the row's stored date with the pattern yyyy-MM-dd HH:mm:ss and reformats it with the date
 * and time styles saved in settings. It then opens the matching form activity with the "Update"
 * action and the row's fields as extras, using a transition from the anchor view. The constructor
 * sets kind 0 for expenses and 1 for incomes, and onMenuItemClick casts data and activity to
 * match. Any throwable from these steps, a checked parse failure included, leaves through
 * sneakyThrow.
 */
package app.filter;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.elmera.simplekakeibo.FormExpenseActivity;
import com.elmera.simplekakeibo.FormIncomeActivity;
import com.elmera.simplekakeibo.ListExpenseActivity;
import com.elmera.simplekakeibo.ListIncomeActivity;
import com.elmera.simplekakeibo.R;
import com.elmera.simplekakeibo.model.ExpenseClass;
import com.elmera.simplekakeibo.model.IncomeClass;
import app.ui.SettingsRepository;
import kotlin.jvm.internal.Intrinsics;
import time.Timestamp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class EditMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * 0 pairs ExpenseClass.Data with ListExpenseActivity and 1 pairs IncomeClass.Data with
     * ListIncomeActivity; data and activity are cast by this value.
     */
    private final int kind;
    private final Object data;
    private final Object activity;
    private final View anchor;

    public EditMenuClickListener(ExpenseClass.Data data, ListExpenseActivity activity, View anchor) {
        this.kind = 0;
        this.data = data;
        this.activity = activity;
        this.anchor = anchor;
    }

    public EditMenuClickListener(IncomeClass.Data data, ListIncomeActivity activity, View anchor) {
        this.kind = 1;
        this.data = data;
        this.activity = activity;
        this.anchor = anchor;
    }

    /**
     * Returns true for every item. Items other than action_update do nothing but still count as
     * handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            switch (kind) {
                case 0: {
                    ExpenseClass.Data data = (ExpenseClass.Data) this.data;
                    ListExpenseActivity activity = (ListExpenseActivity) this.activity;
                    View anchor = this.anchor;
                    Intrinsics.checkNotNullParameter(data, "$data");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(anchor, "$v");
                    // Only action_update acts; its branch reads the stored date, converts it for
                    // display and starts the form.
                    if (item.getItemId() == R.id.action_update) {
                        Locale aLocale = Locale.getDefault();
                        SimpleDateFormat originalDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);

                        String originalDate = data.getExpense_date();
                        // A null stored date throws here instead of reaching the parser.
                        Intrinsics.checkNotNull(originalDate);
                        // Text whose start does not match the stored pattern throws
                        // ParseException, which the catch below rethrows unchanged.
                        Date date = originalDateFormat.parse(originalDate);
                        long timestamp = new Timestamp(date == null ? null : Long.valueOf(date.getTime())).millis;
                        SettingsRepository settings = new SettingsRepository(activity);
                        // Styles default to 3, the value of DateFormat.SHORT, when DATE_FORMAT or
                        // TIME_FORMAT is unset. The form therefore receives the date in display
                        // format, not in the stored yyyy-MM-dd HH:mm:ss form.
                        String rawDate = DateFormat.getDateTimeInstance(settings.getSettings().getInt("DATE_FORMAT", 3), settings.getSettings().getInt("TIME_FORMAT", 3), Locale.getDefault()).format(Long.valueOf(timestamp));
                        Intrinsics.checkNotNullExpressionValue(rawDate, "dateFormat.format(long)");

                        Intent intent = new Intent(activity, FormExpenseActivity.class);
                        // The action is the fixed string "Update". The extras carry the id,
                        // description, category id, reformatted date and amount, plus a title
                        // string.
                        intent.setAction("Update");
                        intent.putExtra("expense_id", data.getExpense_id());
                        intent.putExtra("expense_desc", data.getExpense_desc());
                        intent.putExtra("category_id", data.getCategory_id());
                        intent.putExtra("expense_date", rawDate);
                        intent.putExtra("expense_amount", data.getExpense_amount());
                        intent.putExtra("title", activity.getString(R.string.update_expense));
                        // The anchor is the view the menu was opened from, passed on for the
                        // transition.
                        activity.startActivityWithTransition(anchor, intent);
                    }

                    break;
                }
                // Mirrors the expense branch with the income getters, the income_ extra keys,
                // FormIncomeActivity and the update_income title.
                case 1: {
                    IncomeClass.Data data = (IncomeClass.Data) this.data;
                    ListIncomeActivity activity = (ListIncomeActivity) this.activity;
                    View anchor = this.anchor;
                    Intrinsics.checkNotNullParameter(data, "$data");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(anchor, "$v");
                    if (item.getItemId() == R.id.action_update) {
                        Locale aLocale = Locale.getDefault();
                        SimpleDateFormat originalDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);

                        String originalDate = data.getIncome_date();
                        Intrinsics.checkNotNull(originalDate);
                        Date date = originalDateFormat.parse(originalDate);
                        long timestamp = new Timestamp(date == null ? null : Long.valueOf(date.getTime())).millis;
                        SettingsRepository settings = new SettingsRepository(activity);
                        String rawDate = DateFormat.getDateTimeInstance(settings.getSettings().getInt("DATE_FORMAT", 3), settings.getSettings().getInt("TIME_FORMAT", 3), Locale.getDefault()).format(Long.valueOf(timestamp));
                        Intrinsics.checkNotNullExpressionValue(rawDate, "dateFormat.format(long)");

                        Intent intent = new Intent(activity, FormIncomeActivity.class);
                        intent.setAction("Update");
                        intent.putExtra("income_id", data.getIncome_id());
                        intent.putExtra("income_desc", data.getIncome_desc());
                        intent.putExtra("category_id", data.getCategory_id());
                        intent.putExtra("income_date", rawDate);
                        intent.putExtra("income_amount", data.getIncome_amount());
                        intent.putExtra("title", activity.getString(R.string.update_income));
                        activity.startActivityWithTransition(anchor, intent);
                    }

                    break;
                }
            }
            return true;
        } catch (Throwable thrown) {
            // Every throwable, checked or not, goes through sneakyThrow, so the original exception
            // reaches the caller without this method declaring it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception (such as a parse failure) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and does nothing at run time, so thrown is rethrown as it is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...); the
        // method never returns.
        throw (T) thrown;
    }

}
