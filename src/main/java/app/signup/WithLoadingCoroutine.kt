package app.signup

import androidx.compose.runtime.MutableState

internal suspend fun withLoadingCoroutine(
    onResult: (result: Any?) -> Unit,
    action: suspend () -> Any?,
    loading: MutableState<Boolean>
) {
    // Raised before action runs and lowered after onResult returns or when action fails or is cancelled.
    loading.value = true
    try {
        onResult(action())
    } finally {
        loading.value = false
    }
}
