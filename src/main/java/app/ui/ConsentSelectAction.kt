package app.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.routes.LoginRoutes
import app.ui.components.LoginStep

@Suppress("unused")
class ConsentSelectAction(
    val navigator: NavController,
    val selection: MutableState<Any?>,
    val kind: Int,
) : Function0<Unit> {
    /**
     * Kind 0 records consent as true before calling navigator.popBackStack(); any other kind resets the login
     * step to Email before opening sign-up.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                selection.value = true
                navigator.popBackStack()
            }
            else -> {
                selection.value = LoginStep.Email
                navigator.navigate(LoginRoutes.LOGIN_SIGN_UP)
            }
        }
    }
}
