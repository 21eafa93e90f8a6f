package app.ui

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.routes.LoginRoutes

/**
 * Navigation callback of the login options screen (ScreenContent 1), passed to
 * LoginForms.emailLogin as its onNavigate: kind 1 leads to the e-mail login route. [screenState]
 * is the options screen's view state, which the screen hands over with it.
 */
class NavStateAction(
    private val navController: NavController?,
    private val screenState: State<Any?>?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 1) navController?.navigate(LoginRoutes.LOGIN_EMAIL)
    }
}
