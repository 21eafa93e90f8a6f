package app.reader.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * When [waitForInput] is set and the query is empty, waits 200 ms and then triggers [onTimeout].
 */
class DelayedHide(
    val waitForInput: Boolean,
    val onTimeout: FocusRequester,
    val queryState: MutableState<String>,
) {
    suspend fun run() {
        // With an empty query, the callback fires after 200 ms. If the coroutine is cancelled
        // during the delay, the callback does not run.
        if (waitForInput && queryState.value.isEmpty()) {
            delay(200L)
            onTimeout.requestFocus()
        }
    }
}
