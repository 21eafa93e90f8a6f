/*
 * Calls onToggle with true only when enabledState holds exactly false; a null or true value leaves
 * it uncalled.
 */
package app.signup

import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope

class OnDisabledCoroutine(
    private val onToggle: (Boolean) -> Unit,
    private val enabledState: State<Boolean?>,
) {
    suspend fun invoke(scope: CoroutineScope) {
        if (enabledState.value == false) {
            onToggle.invoke(true)
        }
    }
}
