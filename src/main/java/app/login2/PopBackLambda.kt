/*
 * A no-argument callback that either pops the back stack or runs a replacement action, depending
 * on `kind`.
 */
package app.login2

import androidx.navigation.NavController
import app.routes.LoginRoutes

class PopBackLambda(
  private val condition: (() -> Any?)?,
  private val controller: NavController,
  private val kind: Int,
) : () -> Unit {
  override fun invoke() {
    if (kind == 0) {
      // Går kun tilbage, når betingelsen mangler eller giver false.
      if (condition == null || !(condition.invoke() as Boolean)) {
        controller.popBackStack()
      }
    } else {
      if (condition != null) {
        condition.invoke()
      } else {
        controller.navigate(LoginRoutes.LOGIN_INITIAL)
      }
    }
  }
}
