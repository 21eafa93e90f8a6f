/*
 * Runs a once-per-second countdown for a join code and writes a localized remaining-time label and
 * a boolean flag into Compose state. The number of ticks is fixed once, from the whole seconds
 * left at the start. Each tick then recomputes the period from the current instant, so the label
 * follows the clock even when a delay runs long.
 */
package app.ui

import android.content.Context
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.JoinCode
import org.joda.time.Instant
import org.joda.time.Period
import org.joda.time.Seconds
import com.dorbelia.library.R

internal suspend fun CoroutineScope.expiryCountdown(
    joinCode: JoinCode,
    expiredState: MutableState<Boolean>,
    appContext: Context,
    textState: MutableState<String>
) {
    // One tick per second left until the code expires.
    val secondsLeft = Seconds.secondsBetween(Instant(), joinCode.expires).getSeconds()

    // If the code has already expired, secondsLeft is zero or negative, the body never runs, and
    // neither state is written; a code expiring in 90 seconds gets 90 ticks.
    for (i in 0 until secondsLeft) {
        // The period is split into fields, so 3725 seconds left reads as 1 hour, 2 minutes and 5
        // seconds.
        val countdown = Period(Instant(), joinCode.expires)

        val hours = countdown.getHours()
        val minutes = countdown.getMinutes()
        val seconds = countdown.getSeconds()

        expiredState.value = hours == 0

        // A count of exactly 1 uses the singular string, other non-zero counts use the plural one,
        // and zero adds nothing.
        val hoursText = if (hours != 0) {
            if (hours != 1) hours.toString() + " " + appContext.getString(R.string.two_hours)
                .toString() + " " else "1 " + appContext.getString(R.string.one_hour)
                .toString() + " "
        } else {
            ""
        }

        val minutesText = if (minutes != 0) {
            if (minutes != 1) minutes.toString() + " " + appContext.getString(R.string.two_minutes)
                .toString() + " " else "1 " + appContext.getString(R.string.one_minute)
                .toString() + " "
        } else {
            ""
        }
        // Seconds are shown only once hours and minutes are both zero, for example "42" plus the
        // seconds label; otherwise seconds are left out of the label.
        if (hours != 0 || minutes != 0) {
            val result = "$hoursText $minutesText"
            textState.value = result
        } else {
            val result = "$seconds " + appContext.getString(R.string.seconds)
            textState.value = result
        }
        CoroutineLauncher.delay(1000L)
    }
}
