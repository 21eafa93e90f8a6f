package app.login2

import app.library3.ObservableStateWrapper
import app.login.LibraryAccountViewModel
import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import net.openid.appauth.AuthorizationResponse

// Completes sign-in with the given response; the loading flag is set while it runs and a failure
// shows its message, or the default text when it has none.
internal class LoginAttemptCoroutine(
    private val loginViewModel: LibraryAccountViewModel,
    private val authorizationResponse: AuthorizationResponse,
    private val errorMessage: ObservableStateWrapper,
    private val defaultError: String,
    private val loadingState: MutableState<Boolean>
) {
    /**
     * Loading is set before the call, so the indicator shows for the whole exchange.
     */
    suspend fun run() {
        loadingState.value = true
        try {
            loginViewModel.signInWithMicrosoft(authorizationResponse)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Exception) {
            // A message-less exception falls back to the default text, so the user always sees
            // something.
            errorMessage.value = error.message ?: defaultError
        } finally {
            // Cleared in finally so both success and failure end the loading state.
            loadingState.value = false
        }
    }
}
