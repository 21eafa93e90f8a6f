/*
 * A suspending block that sends a new user on to the sign-up route. It acts only while the sign-up
 * options or signing-in route is showing.
 */
package app.login2

import androidx.navigation.NavController
import app.downloads.Result
import androidx.compose.runtime.State
import app.routes.LoginRoutes
import com.dorbelia.core.models.User
import kotlinx.coroutines.CoroutineScope

class NewUserRedirect(private val userState: State<*>, private val controller: NavController) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val entry = controller.currentDestination
    val route = entry?.route
    // A null destination or route fails both comparisons and returns early.
    if (route != LoginRoutes.LOGIN_SIGN_UP_OPTIONS && route != LoginRoutes.SIGNING_IN) {
      return
    }

    // The state must hold a Result whose value is a User or null. A null user, or an isNewUser
    // that is null or false, stops here.
    val user = (userState.value as Result<*>).value as User?
    if (user?.isNewUser != true) {
      return
    }

    controller.navigate(LoginRoutes.LOGIN_SIGN_UP)
  }
}
