/*
 * Updates a month-year picker's month label when the month wheel moves, taking the text from a
 * month list.
 */
package app.ui.listeners;

import android.widget.NumberPicker;

import java.util.List;

public final class MonthPickerListener implements NumberPicker.OnValueChangeListener
{
    public final MonthYearPicker owner;
    /**
     * A raw list; each element is cast to CharSequence when it is shown.
     */
    public final List monthList;

    public MonthPickerListener(MonthYearPicker owner, List monthList)
    {
        this.owner = owner;
        this.monthList = monthList;
    }

    /**
     * Example: newVal 1 shows element 0. The picker's range must stay within 1 to the list size,
     * or get throws.
     */
    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        //picker values are 1-based, the month list is 0-based
        owner.monthText.setText(((CharSequence) monthList.get(newVal -1)));
    }
}
