/*
 * Gathers many small callbacks over one MutableState into one class. The action index, fixed at
 * construction, decides whether invoke sets or toggles a flag, clears it, stores a GroupSort
 * choice, sums minutes from a list of Stat, or formats a settings interval. The state's expected
 * type depends on the action, so each index must be paired with a matching state.
 */
package app.groupstats

import androidx.compose.runtime.MutableState
import app.groups.GroupSort
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.Stat
import org.joda.time.format.DateTimeFormat

// Callbacks over one captured state; the action index picks what each one does.
class SettingsActionLambda(
    val action: Int,
    val state: MutableState<Any?>
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (action) {
            0, 2 -> { state.value = true }
            1, 3, 5, 6 -> { state.value = false }
            // Returns true when no JoinCode is stored.
            4 -> { return (state.value as JoinCode?) == null }
            7 -> {
                // Assumes a non-null Boolean is stored; the value is flipped in place.
                val isOpen = state.value as Boolean
                state.value = !isOpen
            }
            8 -> { state.value = true }
            9 -> {
                // Each stat's seconds are divided by 60 before adding, so remainders drop per
                // stat: 90 and 90 seconds give 1 + 1 = 2 minutes, not 3.
                var total = 0L
                for (stat in state.value as List<Stat>) {
                    total += stat.audioSeconds / 60
                }
                return total
            }
            10 -> {
                var total = 0L
                for (stat in state.value as List<Stat>) {
                    total += stat.digitalSeconds / 60
                }
                return total
            }
            11 -> {
                var total = 0L
                for (stat in state.value as List<Stat>) {
                    total += stat.listenAndReadSeconds / 60
                }
                return total
            }
            12 -> {
                var total = 0L
                for (stat in state.value as List<Stat>) {
                    total += stat.paperSeconds / 60
                }
                return total
            }
            // Index 13 and every unlisted index return the formatted interval.
            13 -> { return intervalText() }
            14 -> { state.value = GroupSort.Name }
            15 -> { state.value = GroupSort.LixAvg }
            16 -> { state.value = GroupSort.WordPrMin }
            17 -> { state.value = GroupSort.TotalMin }
            else -> { return intervalText() }
        }
        // Actions that only write state return Unit.
        return Unit
    }

    private fun intervalText(): String {
        val settings = state.value as CommunitySettings
        val interval = settings.interval
        if (interval != null) {
            // Both ends of the interval are printed as local dates in the same day/month/year
            // pattern and joined with " - ".
            val formatter = DateTimeFormat.forPattern("dd/MM/yy")
            val start = formatter.print(interval.start.toLocalDate())
            val end = formatter.print(interval.end.toLocalDate())
            return "$start - $end"
        }
        // An empty string when the settings carry no interval.
        return ""
    }
}
