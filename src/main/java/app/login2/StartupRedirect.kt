/*
 * A suspending block that follows the login flag. Logged in, it navigates to country selection.
 * Logged out, it pops back if country selection is on top.
 */
package app.login2

import androidx.navigation.NavController
import androidx.compose.runtime.MutableState
import app.routes.LoginRoutes
import kotlinx.coroutines.CoroutineScope

class StartupRedirect(private val loggedIn: MutableState<Boolean>, private val controller: NavController) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (loggedIn.value) {
      controller.navigate(LoginRoutes.COUNTRY_SELECTION)
    } else {
      val entry = controller.currentDestination
      val route = entry?.route
      // Other destinations are left alone. For example, a logged-out user on the sign-up route
      // stays there.
      if (LoginRoutes.COUNTRY_SELECTION == route) {
        controller.popBackStack()
      }
    }
  }
}
