package app.ui.components

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Coroutine loop: every 500 ms, unless paused, copies the value of [stepLabel] into [pausedState].
 */
class TimeSinkLoop(
    val stepLabel: () -> Long,
    val block: MutableState<Boolean>, // paused state
    val pausedState: MutableLongState
) : suspend (CoroutineScope) -> Unit {

    /**
     * The loop never ends by itself; it stops only when the calling scope is cancelled, which
     * delay observes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            // While paused the last copied value stays in pausedState, so resuming continues from
            // the current value of stepLabel rather than the stale one.
            if (!block.value) {
                val timeValue = stepLabel().toLong()
                pausedState.longValue = timeValue
            }
            // sleep 500ms
            delay(500L)
        }
    }
}
