/*
 * Button click handler that either creates a user or accepts terms in a background coroutine, with
 * kind choosing which; loading is raised before launching.
 */
package app.signup

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginButtonLambda(
    private val kind: Int,
    @JvmField val scopeHolder: CoroutineScope,
    private val user: MutableState<*>,
    @JvmField val loading: MutableState<Boolean>,
    @JvmField val action: Any,
    @JvmField val onSuccess: () -> Unit,
    @JvmField val callback: Any
) : Function0<Unit> {
    override fun invoke() {
        // For any nonzero kind, the user state must hold a Boolean and callback a ScaffoldState;
        // other types fail the casts.
        if (kind != 0) {
            // Only a true value starts the coroutine; false does nothing.
            if (user.value as Boolean) {
                loading.value = true
                scopeHolder.launch { acceptTermsCoroutine(action, onSuccess, callback as ScaffoldState, loading) }
            }
            return
        }
        val holder = scopeHolder
        // If a user is already stored, no request is made and onSuccess runs at once.
        if ((user.value as User?) != null) {
            onSuccess()
            return
        }
        loading.value = true
        // createUserCoroutine stores the result and clears loading when it ends.
        holder.launch {
            createUserCoroutine(
                action as suspend () -> User?,
                onSuccess,
                callback as (String) -> Unit,
                user as MutableState<User?>,
                loading
            )
        }
    }
}
