/*
 * Runs one save of the current results list through a flow, then reports the outcome through the
 * callbacks and MutableState flags it was built with.
 */
package app.librarycard

import androidx.compose.runtime.MutableState
import app.bookmarks.awaitResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

class SafeActionCoroutine(
    val saveFlow: (List<*>) -> Flow<Any?>,
    val onSaved: () -> Unit,
    val onFinished: () -> Unit,
    val showError: (String) -> Unit,
    val results: MutableState<*>,
    val busy: MutableState<Boolean>,
    val failed: MutableState<Boolean>
) {
    /**
     * The busy flag is cleared on every path; the failed flag is set only when something throws.
     */
    suspend fun run() {
        try {
            val currentResults = results.value as List<*>
            val flow = saveFlow(currentResults)
            awaitResult(flow)
            // onSaved and onFinished run only after awaitResult returns normally, so neither is
            // called when the save throws.
            onSaved()
            onFinished()
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged so the coroutine cancels normally; every other
            // throwable becomes an error message.
            throw e
        } catch (t: Throwable) {
            busy.value = false
            showError("Error: ${t.message ?: ""}")
            failed.value = true
        } finally {
            busy.value = false
        }
    }
}
