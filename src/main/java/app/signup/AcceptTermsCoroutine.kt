package app.signup

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState

/**
 * Records the accepted terms through action (a suspend call of the view model); success goes on
 * with onSuccess, a failure shows its message in the scaffold's snackbar. Loading is cleared
 * either way.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun acceptTermsCoroutine(
    action: Any,
    onSuccess: () -> Unit,
    scaffoldState: ScaffoldState,
    loading: MutableState<Boolean>
) {
    try {
        (action as suspend () -> Any?).invoke()
        onSuccess()
    } catch (e: Exception) {
        submitSignUpCoroutine(scaffoldState, "Error: ${e.message ?: ""}")
    } finally {
        loading.value = false
    }
}
