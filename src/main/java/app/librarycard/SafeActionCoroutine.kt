package app.librarycard

import androidx.compose.runtime.MutableState
import app.bookmarks.awaitResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

class SafeActionCoroutine(
    val param1: (List<*>) -> Flow<Any?>,
    val param2: () -> Unit,
    val param3: () -> Unit,
    val param4: (String) -> Unit,
    val param5: MutableState<*>,
    val param6: MutableState<Boolean>,
    val param7: MutableState<Boolean>
) {
    /**
     * param6 is a busy flag and is cleared on every path; param7 is an error flag set only when
     * something throws.
     */
    suspend fun run() {
        try {
            val currentResults = param5.value as List<*>
            val flow = param1(currentResults)
            awaitResult(flow)
            param2()
            // Both callbacks run only after awaitResult returns; any throw skips them.
            param3()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            param6.value = false
            // A throwable with no message yields "Error: " alone.
            param4("Error: ${t.message ?: ""}")
            param7.value = true
        } finally {
            param6.value = false
        }
    }
}
