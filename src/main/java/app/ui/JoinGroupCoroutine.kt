/*
 * Holds a loading flag true while a join action runs for the code's group id, and clears the flag
 * whether the action returns or throws.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.JoinCode

private suspend fun joinGroupCoroutine(
    action: suspend (String) -> JoinCode,
    code: JoinCode,
    loadingState: MutableState<Boolean>,
) {
    loadingState.value = true
    try {
        val groupId = code.groupId
        action(groupId)
    } catch (ex: Throwable) {
        loadingState.value = false
        throw ex
    }
    loadingState.value = false
}
