/*
 * Shows the platform date picker for a birthday and passes the chosen date on.
 */
package picker

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar

/** Birthday picker; reports the month 1-based. */
class BirthdayPickerDialog(private val context: Context, private val listener: OnDateSetListener) {
    interface OnDateSetListener {
        fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    fun show() {
        val today = Calendar.getInstance()
        // The listener gets month + 1, so January arrives as 1; the picker opens at 1 January ten
        // years before the current year and refuses days after today.
        DatePickerDialog(context, { _, year, month, day -> listener.onDateSet(year, month + 1, day) },
            today.get(Calendar.YEAR) - 10, 0, 1).apply { datePicker.maxDate = today.timeInMillis }.show()
    }
}
