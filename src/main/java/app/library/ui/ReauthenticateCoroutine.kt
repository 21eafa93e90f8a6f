/*
 * Sets the loading flag, takes the email from the user or from the email field, reads the password
 * field, and calls reauthenticate. onSuccess runs only when reauthenticate returns true, and
 * isLoading is set back to false on every path.
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import app.library3.ObservableStateWrapper
import com.dorbelia.core.models.User
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException

suspend fun reauthenticateUser(
    reauthenticate: suspend (String, String) -> Boolean,
    useUserEmail: Boolean,
    user: User,
    emailState: ObservableStateWrapper,
    onSuccess: () -> Unit,
    isLoading: MutableState<Boolean>,
    passwordState: ObservableStateWrapper,
    recentLoginRequired: MutableState<Boolean>,
) {
    try {
        isLoading.value = true
        // Both delegate values are cast to String. A null or non-String value throws here, and the
        // last catch only clears isLoading.
        val email = if (useUserEmail) user.email else emailState.delegate.value as String
        val password = passwordState.delegate.value as String
        if (reauthenticate(email, password)) {
            isLoading.value = false
            onSuccess()
        } else {
            isLoading.value = false
        }
    } catch (ignored: FirebaseAuthRecentLoginRequiredException) {
        // The session is too old: the user has to sign in again.
        isLoading.value = false
        recentLoginRequired.value = true
    } catch (ex: Throwable) {
        ex.message
        isLoading.value = false
    }
}
