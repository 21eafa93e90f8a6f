/*
 * Turns a click into a coroutine launched on the given scope, handing the sign-in use case and the
 * shared loading flag to the Google or Microsoft coroutine. Each invoke starts a new job, so
 * repeated clicks are held back only by callers disabling the button while loadingState is true.
 */
package app.login3

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.AuthProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchLinkAction(
    val scope: CoroutineScope,
    val signInUseCase: suspend (AuthProvider) -> Boolean,
    val loadingState: MutableState<Boolean>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        // kind 0 starts the Google flow, any other value the Microsoft flow
        when (kind) {
            0 -> scope.launch {
                LinkGoogleCoroutine(signInUseCase, loadingState)
            }
            else -> scope.launch {
                unlinkMicrosoft(signInUseCase, loadingState)
            }
        }
    }
}
