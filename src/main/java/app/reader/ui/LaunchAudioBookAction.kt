package app.reader.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the audio book from the provided controller.
 * Launches a coroutine on the screen scope that also tracks the loading state.
 */
class LaunchAudioBookAction(
    private val scope: CoroutineScope,
    private val controller: suspend () -> Unit,
    private val loadRef: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Both branches launch the same coroutine; kind makes no difference to what runs.
        when (kind) {
            0 -> scope.launch { startAudioBookCoroutine(controller, loadRef) }
            else -> scope.launch { startAudioBookCoroutine(controller, loadRef) }
        }
    }
}
