package app.login

import app.downloads.Result as Event
import com.dorbelia.core.models.User
import app.login.LibraryAccountViewModel as LoginViewModel

class LoginViewModelCallback(
    val viewModel: LoginViewModel,
    val switchingWhen: Int
) : (Any?) -> Unit {

    /**
     * The switchingWhen value picks the branch and fixes the type p1 must have; a wrong type
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (switchingWhen) {
            0 -> {
                val p2 = p1 as String
                val uiState = viewModel.uiState
                val it = uiState.value
                viewModel.errorMessage.onNext(p2)
            }
            // Branch 1 also clears isProcessing, while branch 3 reports the same error without
            // touching it.
            1 -> {
                val e = p1 as Throwable
                viewModel.eventSubject.onNext(LoginEvent.Failure(e))
                viewModel.errorAction.invoke(e)
                viewModel.isProcessing.value = false
            }
            // Branch 2 publishes the user and clears isProcessing; the other reads have no effect.
            2 -> {
                val it2 = p1 as User
                viewModel.resultSubject.onNext(Event(it2))
                it2.email
                viewModel.uiState.value
                viewModel.uiState.value
                viewModel.isProcessing.value = false
            }
            3 -> {
                val e2 = p1 as Throwable
                viewModel.eventSubject.onNext(LoginEvent.Failure(e2))
                viewModel.errorAction.invoke(e2)
            }
            else -> {
                val it3 = p1 as User
                viewModel.resultSubject.onNext(Event(it3))
                it3.email
                it3.isNewUser
            }
        }
    }
}
