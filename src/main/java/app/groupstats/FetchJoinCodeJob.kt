/*
 * Looks up a join code by its string and stores the result in codeResult; a null code stores null
 * without any lookup.
 */
package app.groupstats

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import com.dorbelia.core.models.JoinCode

public suspend fun fetchJoinCode(
    code: String?,
    getJoinCodeByCode: GetJoinCodeByCode,
    codeResult: MutableState<JoinCode?>
) {
    try {
        val result = code?.let { getJoinCodeByCode.invoke(it) as JoinCode? }
        codeResult.value = result
    } catch (e: Throwable) {
        // Cancellation is rethrown so the calling coroutine still stops.
        if (e is CancellationException) throw e
        // a failed lookup leaves the current value as it is
    }
}
