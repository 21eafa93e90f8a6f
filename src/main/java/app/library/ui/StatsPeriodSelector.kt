/*
 * A one-argument callback that writes into periodState according to mode. Modes 0 to 2 store the
 * value as a String, mode 3 stores a StatsPeriod built from the chosen interval option, and any
 * other mode stores a Boolean.
 */
package app.library.ui

import app.library3.ObservableStateWrapper
import app.player.ui.statIntervalOptions
import app.ui.components.ReadingTimeUnit
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.StatsPeriod
import kotlin.jvm.internal.Lambda

class StatsPeriodSelector(
    val periodState: ObservableStateWrapper,
    val mode: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            0, 1, 2 -> {
                periodState.value = value as String
            }
            3 -> {
                val option = value as StatIntervalOption
                val options = statIntervalOptions
                // Only the first two entries of statIntervalOptions are checked. Any other option,
                // including one not in that list, becomes SchoolYear.
                if (option == options[0]) {
                    periodState.value = StatsPeriod(type = StatIntervalOption.Week)
                } else if (option == options[1]) {
                    periodState.value = StatsPeriod(type = StatIntervalOption.Month)
                } else {
                    periodState.value = StatsPeriod(type = StatIntervalOption.SchoolYear)
                }
            }
            else -> {
                val unit = value as ReadingTimeUnit
                // Only SECOND stores true, and every other unit stores false.
                val isSecond = unit == ReadingTimeUnit.SECOND
                periodState.value = isSecond
            }
        }
    }
}
