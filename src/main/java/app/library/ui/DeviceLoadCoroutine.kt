package app.library.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [action] on the selected items. When it succeeds the number of handled items is stored
 * and the selection cleared; a failure sets [errorState].
 */
class DeviceLoadCoroutine(
    val action: suspend (Any?) -> Any?,
    val loading: MutableState<Any?>,
    val selected: MutableState<Any?>,
    val processedCount: MutableState<Any?>,
    val errorState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Sets loading first and resets it in finally, so loading ends on success, failure and
     * cancellation alike.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            loading.value = true
            // The action result must be a Boolean; false keeps the selection and count unchanged.
            // A null selection is cast as non-null below, which throws and marks the error.
            if (action(selected.value as List<*>?) as Boolean) {
                processedCount.value = (selected.value as List<*>).size
                selected.value = emptyList<Any?>()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Only an error flag is set; the selection is left as it was so the user can retry.
            errorState.value = true
        } finally {
            loading.value = false
        }
    }
}
