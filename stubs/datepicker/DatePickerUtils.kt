// Stands in for Material's UtcDates (package-private) under the name the tree uses (datepicker.DatePickerUtils).
package datepicker

import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.TimeZone

object DatePickerUtils {
    /** UtcDates.getTodayCalendar(): today at 00:00 UTC. */
    @JvmStatic
    fun todayCalendar(): Calendar {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = MaterialDatePicker.todayInUtcMilliseconds()
        return calendar
    }
}
