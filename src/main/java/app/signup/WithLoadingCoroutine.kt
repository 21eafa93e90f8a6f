package app.signup

import androidx.compose.runtime.MutableState

internal suspend fun withLoadingCoroutine(
    onResult: (result: Any?) -> Unit,
    action: suspend () -> Any?,
    loading: MutableState<Boolean>
) {
    // Raised before action runs and lowered only after onResult returns.
    loading.value = true
    val result = action()
    onResult(result)
    loading.value = false
}
