// Stands in for Material MaterialDatePicker under the name the tree uses (datepicker.DatePickerDialog), with its
// Builder as DatePickerBuilder. The real picker is final: this is g5.s_2, which holds one.
package datepicker

import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class DatePickerDialog<S>(picker: MaterialDatePicker<S>) : g5.s_2<S>(picker) {
    /** The positive-button listeners: on OK the picker calls each with the selection. */
    val positiveButtonListeners: LinkedHashSet<MaterialPickerOnPositiveButtonClickListener<in S>>
        get() = A0

    fun show(manager: FragmentManager, tag: String?) = j0(manager, tag)

    /** MaterialDatePicker.Builder */
    class DatePickerBuilder<S>(private val selector: DateSelector<S>) {
        var titleRes: Int = 0
        var selection: S? = null
        var constraints: CalendarConstraints? = null

        fun build(): DatePickerDialog<S> {
            val builder = MaterialDatePicker.Builder.customDatePicker(selector)
            if (titleRes != 0) builder.setTitleText(titleRes)
            selection?.let { builder.setSelection(it) }
            constraints?.let { builder.setCalendarConstraints(it) }
            return DatePickerDialog(builder.build())
        }
    }
}
