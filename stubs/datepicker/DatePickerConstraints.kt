// Stands in for Material CalendarConstraints under the name the tree uses (datepicker.DatePickerConstraints),
// with its Builder as DatePickerConstraintsBuilder.
package datepicker

import com.google.android.material.datepicker.CalendarConstraints

class DatePickerConstraints private constructor() {
    /** CalendarConstraints.Builder */
    class DatePickerConstraintsBuilder {
        var validator: CalendarConstraints.DateValidator? = null

        fun build(): CalendarConstraints {
            val builder = CalendarConstraints.Builder()
            validator?.let { builder.setValidator(it) }
            return builder.build()
        }
    }
}
