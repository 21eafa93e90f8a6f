package app.reader.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * When [waitForInput] is set and the query is empty, waits 200 ms and then requests focus through [focusRequester].
 */
class DelayedHide(
    val waitForInput: Boolean,
    val focusRequester: FocusRequester,
    val queryState: MutableState<String>,
) {
    suspend fun run() {
        // With an empty query, focus is requested after 200 ms. If the coroutine is cancelled
        // during the delay, it is not requested.
        if (waitForInput && queryState.value.isEmpty()) {
            delay(200L)
            focusRequester.requestFocus()
        }
    }
}
