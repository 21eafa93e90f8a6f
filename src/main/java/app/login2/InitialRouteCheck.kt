package app.login2

import androidx.navigation.NavController
import androidx.compose.runtime.State as ValueHolder
import app.routes.LoginRoutes
import kotlinx.coroutines.CoroutineScope

/**
 * Performs no navigation; it only reads the flag and the current destination. A non-Boolean value
 * fails the cast.
 */
class InitialRouteCheck(private val kind: ValueHolder<*>, private val controller: NavController) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(value: CoroutineScope) {
    if (!(kind.value as Boolean)) {
      val entry = controller.currentDestination
      // Sammenligningen har ingen virkning på forløbet.
      if (LoginRoutes.LOGIN_INITIAL == entry?.route) {
        return
      }
      return
    }
  }
}
