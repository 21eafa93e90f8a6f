/*
 * Runs a user-producing block, stores its result and reports success or a prefixed error message,
 * always clearing the loading flag at the end.
 */
package app.signup

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.User

internal suspend fun createUserCoroutine(
    block: suspend () -> User?,
    onSuccess: () -> Unit,
    onError: (String) -> Unit,
    onResult: MutableState<User?>,
    loading: MutableState<Boolean>
) {
    try {
        try {
            val user = block()
            // A null user is stored and still counts as success.
            onResult.value = user
            onSuccess()
        } catch (e: Throwable) {
            // A missing message gives "Error: " with nothing after it.
            val msg = e.message
            onError("Error: ${msg ?: ""}")
        }
    } finally {
        loading.value = false
    }
}
