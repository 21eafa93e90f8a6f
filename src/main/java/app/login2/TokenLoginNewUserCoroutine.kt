package app.login2

import androidx.navigation.NavController
import app.login.LibraryAccountViewModel
import app.routes.LoginRoutes
import com.dorbelia.core.models.CustomTokenLoginResponse

suspend fun tokenLoginNewUserCoroutine(viewModel: LibraryAccountViewModel, response: CustomTokenLoginResponse, navController: NavController, onLoggedIn: () -> Unit, onFailure: () -> Unit) {
    try {
        // A null token throws NullPointerException, which the catch hands to onFailure; nothing
        // navigates.
        val funKeyword = response.token!!
        val isNewUser = response.isNewUser
        val user = viewModel.eventHandler.signIn(funKeyword, isNewUser)
        user.uid  // Access uid to ensure it's used, though no action needed
        // New users are sent on to sign-up, and onLoggedIn runs only for returning users.
        if (user.isNewUser) {
            navController.navigate(LoginRoutes.LOGIN_SIGN_UP)
        } else {
            onLoggedIn()
        }
    } catch (e: Throwable) {
        e.message
        onFailure()
    }
}
