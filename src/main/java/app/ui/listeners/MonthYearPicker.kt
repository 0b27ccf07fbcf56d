/*
 * A composite view for picking a month and a year. It inflates its layout, fills a month picker
 * running 1 to 12 with month names, and sets a year picker from 2000 to the current year, both
 * starting at today. Two text views show the current choice. month and year read and write the
 * pickers directly, and fulldate turns them into millis for day 1 of that month.
 */
package app.ui.listeners

import android.content.Context
import android.view.LayoutInflater
import android.widget.NumberPicker
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.textview.MaterialTextView
import com.elmera.simplekakeibo.R
import time.Timestamp

class MonthYearPicker(context: Context) : LinearLayoutCompat(context, null, 0) {
    var monthPicker: NumberPicker
    var yearPicker: NumberPicker
    @JvmField var monthText: MaterialTextView
    @JvmField var yearText: MaterialTextView
    var month: Int
        get() = monthPicker.value
        set(value) {
            monthPicker.value = value
        }
    var year: Int
        get() = yearPicker.value
        set(value) {
            yearPicker.value = value
        }
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_monthyear_picker, this, true)
        monthPicker = findViewById(R.id.month)
        yearPicker = findViewById(R.id.year)
        monthText = findViewById(R.id.textMonth)
        yearText = findViewById(R.id.textYear)
        monthPicker.minValue = 1
        monthPicker.maxValue = 12
        val displayMonth: MutableList<String> = mutableListOf()
        // Each name is the MMMM format of day 1 of month i in the current year, so index 0 holds
        // month 1.
        for (i in 1..monthPicker.maxValue) {
            Timestamp()
                .withDate(Timestamp().year, i, 1)
                .toString("MMMM").also {
                    displayMonth.add(it)
                }
        }
        monthPicker.displayedValues = displayMonth.toTypedArray()
        monthPicker.value = Timestamp().monthOfYear
        yearPicker.minValue = Timestamp().withDate(2000, 1, 1).year
        yearPicker.maxValue = Timestamp().year
        yearPicker.value = Timestamp().year
        // Picker values are 1-based and the list is 0-based, so month 3 shows displayMonth[2].
        monthText.text = displayMonth[monthPicker.value - 1]
        yearText.text = yearPicker.value.toString()
        monthPicker.setOnValueChangedListener(
            MonthPickerListener(
                this,
                displayMonth,
            )
        )
        yearPicker.setOnValueChangedListener(PickerValueListener(this))
    }

    /**
     * A new maximum below the current value makes NumberPicker lower the value to that maximum;
     * likewise, raising yearMin above the value lifts the value to it.
     */
    fun setYearMax(yearMax: Int) {
        yearPicker.maxValue = yearMax
    }

    var yearMin: Int
        get() = yearPicker.minValue
        set(yearMin) {
        yearPicker.minValue = yearMin
    }

    val fulldate: Long get() = Timestamp().withDate(year, month, 1).millis
}
