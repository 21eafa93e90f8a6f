package app.datefilter

import androidx.compose.runtime.MutableState
import org.joda.time.DateTime

/** Stores a picked date as the start date when [isStart], else as the end date. */
class CountContinuation(
    private val isStart: Boolean,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
) : (DateTime) -> Unit {
    override fun invoke(date: DateTime) {
        if (isStart) start.value = date else end.value = date
    }
}
