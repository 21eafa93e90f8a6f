/*
 * Counts down to the deadline held in deadlineState and writes the remaining time as mm:ss into
 * messageState once per second. After the last tick it clears both states.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import org.joda.time.Instant
import org.joda.time.Period
import org.joda.time.Seconds
import org.joda.time.format.PeriodFormatterBuilder

class CountdownTimer(private val deadlineState: MutableState<Instant?>, private val messageState: MutableState<String>) {
    suspend fun run() {
        val deadline = deadlineState.value ?: return

        // Compute total seconds remaining
        val now = Instant()
        // A deadline that has already passed gives zero or fewer seconds, so the loop never runs
        // and both states keep their values.
        val totalSeconds = Seconds.secondsBetween(now, deadline).seconds

        // Use PeriodFormatterBuilder to create formatter for countdown style: mm:ss
        val formatter = PeriodFormatterBuilder()
            .minimumPrintedDigits(2)
            .appendMinutes()
            .appendSeparator(":")
            .minimumPrintedDigits(2)
            .appendSeconds()
            .toFormatter()

        // A deadline 90 s away gives 90 iterations, and each one recomputes the remaining period
        // from the current time rather than decrementing a counter.
        for (i in 0 until totalSeconds) {
            val diffNow = Instant()
            val diff = Period(diffNow, deadline, null)

            val formatted = diff.toString(formatter)
            messageState.value = formatted

            delay(1000L)

            if (i == totalSeconds - 1) {
                deadlineState.value = null
                messageState.value = ""
            }
        }
    }
}
