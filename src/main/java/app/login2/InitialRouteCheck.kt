/*
 * A suspending block that casts the flag state's value to Boolean. Only when the flag is false
 * does it read the controller's current route and compare it with the initial login route.
 */
package app.login2

import androidx.navigation.NavController
import androidx.compose.runtime.State
import app.routes.LoginRoutes
import kotlinx.coroutines.CoroutineScope

class InitialRouteCheck(private val flagState: State<*>, private val controller: NavController) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // A null or non-Boolean state value makes this cast throw.
    if (!(flagState.value as Boolean)) {
      val entry = controller.currentDestination
      // Sammenligningen har ingen virkning på forløbet.
      if (LoginRoutes.LOGIN_INITIAL == entry?.route) {
        return
      }
      return
    }
  }
}
