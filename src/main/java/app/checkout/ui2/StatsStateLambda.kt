/*
 * Provides no-argument lambdas that share one MutableState and are chosen by index. Some branches
 * write a new value, such as a flag, a page or a metric. Others read the state and return
 * something derived from it. Every write goes through mutableState.value, so Compose readers of
 * that state see the change.
 */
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
        when (index) {
            0 -> {
                // Adds 16 to the stored number and stores it back as an Int, so 5 becomes 21. A
                // non-number throws ClassCastException.
                mutableState.value = (mutableState.value as Number).toInt() + 0x10
                return Unit
            }
            // Returns 240 minus the text length, for example 235 for "hello". A text longer than
            // 240 characters gives a negative result.
            1 -> return 0xf0 - (mutableState.value as String).length
            2 -> {
                mutableState.value = true
                return Unit
            }
            3 -> return mutableState.value as List<*>
            4 -> {
                return mutableState.value as Boolean
            }
            5 -> {
                mutableState.value = false
                return Unit
            }
            6 -> {
                mutableState.value = true
                return Unit
            }
            // Indices 0x0b and 0x0c perform the same write.
            0x0b, 0x0c -> {
                mutableState.value = GroupSettingsPage.Content
                return Unit
            }
            0x0d -> {
                mutableState.value = GroupSettingsPage.EditDescription
                return Unit
            }
            0x0e -> {
                mutableState.value = GroupSettingsPage.StatsInfo
                return Unit
            }
            0x0f -> {
                mutableState.value = StatsMetric.Name
                return Unit
            }
            0x10 -> {
                mutableState.value = StatsMetric.Minutes
                return Unit
            }
            0x11 -> {
                mutableState.value = StatsMetric.Stars
                return Unit
            }
            0x12 -> {
                mutableState.value = StatsMetric.Streak
                return Unit
            }
            0x14 -> {
                // Both a null state and a null averageMinutes yield the text "0".
                return (mutableState.value as GroupStats?)?.averageMinutes?.toString() ?: "0"
            }
            // Five indices, 0x17 to 0x1b, all clear the flag.
            0x17, 0x18, 0x19, 0x1a, 0x1b -> {
                mutableState.value = false
                return Unit
            }
            0x1c -> {
                mutableState.value = true
                return Unit
            }
            else -> {
                mutableState.value = true
                return Unit
            }
        }
    }
}
