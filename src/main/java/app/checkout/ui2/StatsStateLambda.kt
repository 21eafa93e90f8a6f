package app.checkout.ui2

import com.dorbelia.core.models.GroupStats
import app.groupstats.GroupSettingsPage
import kotlin.jvm.internal.Lambda
import app.groups.StatsMetric
import androidx.compose.runtime.MutableState

/**
 * No-argument lambdas over [mutableState], selected by [index].
 * Each one either updates the state or derives a value from it.
 */
class StatsStateLambda(
    val index: Int,
    val mutableState: MutableState<Any?>
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        val unit = Unit
        val state = mutableState
        when (index) {
            0 -> {
                // Adds 16 to the stored number, e.g. 32 becomes 48.
                state.value = (state.value as Number).toInt() + 0x10
                return unit
            }
            // Characters left out of 240, e.g. a 40-character text leaves 200; goes negative past
            // 240.
            1 -> return 0xf0 - (state.value as String).length
            2 -> {
                state.value = true
                return unit
            }
            3 -> return state.value as List<*>
            4 -> {
                return state.value as Boolean
            }
            5 -> {
                state.value = false
                return unit
            }
            6 -> {
                state.value = true
                return unit
            }
            0x0b, 0x0c -> {
                state.value = GroupSettingsPage.Content
                return unit
            }
            0x0d -> {
                state.value = GroupSettingsPage.EditDescription
                return unit
            }
            0x0e -> {
                state.value = GroupSettingsPage.StatsInfo
                return unit
            }
            0x0f -> {
                state.value = StatsMetric.Name
                return unit
            }
            0x10 -> {
                state.value = StatsMetric.Minutes
                return unit
            }
            0x11 -> {
                state.value = StatsMetric.Stars
                return unit
            }
            0x12 -> {
                state.value = StatsMetric.Streak
                return unit
            }
            0x14 -> {
                // Falls back to "0" when there are no stats or no average.
                return (state.value as GroupStats?)?.averageMinutes?.toString() ?: "0"
            }
            0x17, 0x18, 0x19, 0x1a, 0x1b -> {
                state.value = false
                return unit
            }
            0x1c -> {
                state.value = true
                return unit
            }
            else -> {
                state.value = true
                return unit
            }
        }
    }
}
