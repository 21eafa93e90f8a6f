package app.login2

import app.login.LibraryAccountViewModel
import app.library3.ObservableStateWrapper
import com.dorbelia.core.models.CustomTokenLoginResponse

suspend fun tokenLoginErrorCoroutine(viewModel: LibraryAccountViewModel, response: CustomTokenLoginResponse, onSuccess: () -> Unit, errorState: ObservableStateWrapper, defaultErrorMessage: String) {
    try {
        // A null token throws here and goes to the catch, which sets the error state.
        val funKeyword = response.token!!
        val isNewUser = response.isNewUser
        val user = viewModel.eventHandler.signIn(funKeyword, isNewUser)
        user.uid  // Access uid to ensure it's used, though no action needed
        onSuccess()
    } catch (e: Throwable) {
        // Show the response's message, or the default one when it has none
        e.message
        // The message comes from the response, not from the exception, so every failure, a null
        // token included, shows the same text.
        errorState.value = response.message ?: defaultErrorMessage
    }
}
