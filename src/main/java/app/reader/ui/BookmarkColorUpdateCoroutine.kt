/*
 * Saves an edited bookmark in a coroutine. It raises the loading flag, hands the action a copy
 * carrying the current color and note, waits 500 ms, then calls onDone.
 */
package app.reader.ui

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.BookmarkColor
import com.dorbelia.core.models.BookmarkV2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BookmarkColorUpdateCoroutine(
    val action: suspend (BookmarkV2) -> Unit,
    val bookmark: BookmarkV2, val onDone: () -> Unit,
    val loadingState: MutableState<Boolean>,
    val colorState: MutableState<BookmarkColor>,
    val noteState: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        try {
            action.invoke(bookmark.copy(highlightColor = colorState.value, decryptedNote = noteState.value))
            delay(500L)
            onDone.invoke()
        } catch (error: Throwable) {
            loadingState.value = false
            // Cancellation, even during the delay, clears loading and is rethrown. Other errors
            // are only printed, and onDone is skipped.
            if (error is CancellationException) throw error
            error.printStackTrace()
        }
    }
}
