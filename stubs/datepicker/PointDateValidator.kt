// Stands in for Material DateValidatorPointBackward under the name the tree uses (datepicker.PointDateValidator):
// only dates up to the given point can be picked. The real class is made through before(point).
package datepicker

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward

@Suppress("FunctionName")
fun PointDateValidator(point: Long): CalendarConstraints.DateValidator = DateValidatorPointBackward.before(point)
