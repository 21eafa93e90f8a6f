/*
 * Holds everything reauthenticateUser needs as a no-argument function object. Each time it is
 * invoked, it launches a new coroutine in the stored scope to run reauthenticateUser. The call
 * returns at once, so repeated invocations start independent attempts that can run at the same
 * time.
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import app.library3.ObservableStateWrapper
import com.dorbelia.core.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReauthLauncher(
    val scope: CoroutineScope,
    val reauthenticate: suspend (String, String) -> Boolean,
    val useUserEmail: Boolean,
    val user: User,
    val emailState: ObservableStateWrapper,
    val onSuccess: () -> Unit,
    val isLoading: MutableState<Boolean>,
    val passwordState: ObservableStateWrapper,
    val recentLoginRequired: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Errors do not reach the scope, because reauthenticateUser catches every Throwable.
        scope.launch {
            reauthenticateUser(
                reauthenticate = reauthenticate,
                useUserEmail = useUserEmail,
                user = user,
                emailState = emailState,
                onSuccess = onSuccess,
                isLoading = isLoading,
                passwordState = passwordState,
                recentLoginRequired = recentLoginRequired,
            )
        }
    }
}
