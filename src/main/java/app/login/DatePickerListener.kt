/*
 * Turns a date chosen in a DatePickerDialog into a value for one of three receivers, picked by
 * kind: the login fragment's birth-date handler, a string callback, or a DateTime callback. The
 * target is stored untyped and cast in onDateSet, so the kind and the target must match when the
 * listener is built.
 */
package app.login

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.lifecycle.lifecycleScope
import com.dorbelia.library.login.LoginFragment
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DatePickerListener : DatePickerDialog.OnDateSetListener {
    private val kind: Int
    private val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * This constructor fixes kind 1, so the callback gets a yyyy-MM-dd string.
     */
    constructor(callback: (String) -> Unit) {
        this.kind = 1
        this.target = callback
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        when (kind) {
            0 -> {
                val fragment = target as LoginFragment
                val calendar = Calendar.getInstance()
                // The picker's month is zero-based, as Calendar expects. The time 12:12:12 never
                // reaches the output, so (2020, 0, 5) becomes "2020-01-05".
                calendar.set(year, month, day, 12, 12, 12)
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val date = calendar.time
                val dateString = formatter.format(date)
                // The update suspends, so it runs in the fragment's lifecycle scope and is
                // cancelled along with it.
                fragment.lifecycleScope.launch { fragment.viewModel.eventHandler.updateBirthDate(dateString) }
            }
            1 -> {
                val listener = target as (String) -> Unit
                val calendar = Calendar.getInstance()
                calendar.set(year, month, day, 12, 12, 12)
                val date = calendar.time
                val dateString = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
                listener.invoke(dateString)
            }
            else -> {
                // Any kind other than 0 or 1 lands here.
                val callback = target as (DateTime) -> Unit
                // DateTime months start at 1, so the picker's month gets +1 (0 becomes January).
                // The time is set to midnight.
                val selectedDate = DateTime(year, month + 1, day, 0, 0)
                callback.invoke(selectedDate)
            }
        }
    }
}
