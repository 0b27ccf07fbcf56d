// Stands in for Material RangeDateSelector under the name the tree uses (datepicker.MaterialDatePickerCalendar).
package datepicker

typealias MaterialDatePickerCalendar = com.google.android.material.datepicker.RangeDateSelector
