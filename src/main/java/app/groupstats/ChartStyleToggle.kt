/*
 * Click action that stores the chosen chart style in chartState and then reports it through
 * onSelect, where index 0 means Bar.
 */
package app.groupstats

import androidx.compose.runtime.MutableState
import app.groups.ProgressStyle

class ChartStyleToggle(
    val onSelect: (Int, ProgressStyle) -> Unit,
    val chartState: MutableState<Int>,
    val caseIndex: Int,
): () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                chartState.value = 0
                onSelect(0, ProgressStyle.Bar)
            }
            else -> {
                chartState.value = 1
                onSelect(1, ProgressStyle.Circle)
            }
        }
    }
}
