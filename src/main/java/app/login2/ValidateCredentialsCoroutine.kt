package app.login2

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import androidx.compose.runtime.MutableState

// Runs the validator on the entered value and waits for it; success is flagged when it completes,
// failures are swallowed, and the loading flag is always cleared.
internal class ValidateCredentialsCoroutine(
    private val validator: (String) -> Single<*>,
    private val usernameState: MutableState<String>,
    private val successState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun run() {
        try {
            // B() waits on the validator's result; if it throws, successState stays unchanged.
            validator.invoke(usernameState.value).await()
            // Reached only when validation completed without throwing.
            successState.value = true
        } catch (error: Throwable) {
            loadingState.value = false
        } finally {
            // Runs on every path, so loading is cleared even when the catch block already did it.
            loadingState.value = false
        }
    }
}
