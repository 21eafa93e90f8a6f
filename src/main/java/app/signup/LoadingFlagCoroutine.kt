package app.signup

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Checks the current flag value: on success runs [onReady], otherwise raises the error flag.
 * The loading flag is cleared afterwards.
 */
class LoadingFlagCoroutine(
    private val predicate: suspend (Boolean) -> Boolean,
    private val onReady: () -> Unit,
    private val enabledFlag: MutableState<Boolean>,
    private val errorFlag: MutableState<Boolean>,
    private val loadingFlag: MutableState<Boolean>,
) {
    /**
     * The flag is read once before the suspending check; changes made while the predicate runs are
     * not seen.
     */
    suspend fun invoke(scope: CoroutineScope) {
        val flag = enabledFlag.value
        val ready = try {
            predicate.invoke(flag)
        } catch (e: CancellationException) {
            loadingFlag.value = false
            throw e
        } catch (e: Exception) {
            false
        }
        if (ready) {
            onReady.invoke()
        } else {
            errorFlag.value = true
        }
        // Cleared on both the success and the error path; a throwing predicate counts as an error.
        loadingFlag.value = false
    }
}
