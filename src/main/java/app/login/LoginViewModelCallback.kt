/*
 * Passes one callback value into LibraryAccountViewModel's subjects and state, using the branch
 * fixed by switchingWhen when the callback is built. Success branches wrap a User in Result for
 * resultSubject. Failure branches send a LoginEvent.Failure and then call errorAction.
 */
package app.login

import app.downloads.Result
import com.dorbelia.core.models.User

class LoginViewModelCallback(
    val viewModel: LibraryAccountViewModel,
    val switchingWhen: Int
) : (Any?) -> Unit {

    /**
     * The switchingWhen value picks the branch and fixes the type value must have; a wrong type
     * throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (switchingWhen) {
            // Branch 0 forwards the String as an error message.
            0 -> {
                val message = value as String
                val uiState = viewModel.uiState
                val it = uiState.value
                viewModel.errorMessage.onNext(message)
            }
            // Branch 1 reports the failure and then sets isProcessing to false, which ends the
            // busy state.
            1 -> {
                val e = value as Throwable
                viewModel.eventSubject.onNext(LoginEvent.Failure(e))
                viewModel.errorAction.invoke(e)
                viewModel.isProcessing.value = false
            }
            // Branch 2 publishes the user and then sets isProcessing to false.
            2 -> {
                val user = value as User
                viewModel.resultSubject.onNext(Result(user))
                user.email
                viewModel.uiState.value
                viewModel.uiState.value
                viewModel.isProcessing.value = false
            }
            // Branch 3 reports the failure like branch 1 but leaves isProcessing unchanged.
            3 -> {
                val e = value as Throwable
                viewModel.eventSubject.onNext(LoginEvent.Failure(e))
                viewModel.errorAction.invoke(e)
            }
            else -> {
                // Any other switchingWhen value, such as 4 or -1, publishes the user and leaves
                // isProcessing unchanged.
                val user = value as User
                viewModel.resultSubject.onNext(Result(user))
                user.email
                user.isNewUser
            }
        }
    }
}
