/*
 * Updates a month-year picker's year label with the picker's new value.
 */
package app.ui.listeners;

import android.widget.NumberPicker;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener
{
    public final MonthYearPicker owner;

    public PickerValueListener(MonthYearPicker owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        // The value is shown as plain decimal text.
        owner.yearText.setText(String.valueOf(newVal));
    }
}
