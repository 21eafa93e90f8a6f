package app.login2

import app.login.LibraryAccountViewModel
import com.dorbelia.core.models.CustomTokenLoginResponse

suspend fun tokenLoginCoroutine(viewModel: LibraryAccountViewModel, response: CustomTokenLoginResponse, onSuccess: () -> Unit, onFailure: () -> Unit) {
    try {
        // A null token or a failed signIn skips onSuccess and runs onFailure instead.
        val funKeyword = response.token!!
        val isNewUser = response.isNewUser
        val user = viewModel.eventHandler.signIn(funKeyword, isNewUser)
        user.uid  // Access uid to ensure it's used, though no action needed
        onSuccess()
    } catch (e: Throwable) {
        e.message
        onFailure()
    }
}
