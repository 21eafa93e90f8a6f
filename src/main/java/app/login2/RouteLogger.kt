/*
 * A navigation listener that writes each destination change to the Crashlytics log. It records the
 * new route together with the route of the previous back stack entry.
 */
package app.login2

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.firebase.crashlytics.FirebaseCrashlytics

// Logger ruteskift med præfikset "Login ".
class RouteLogger : NavController.OnDestinationChangedListener {
  override fun onDestinationChanged(
    controller: NavController,
    dest: NavDestination,
    arguments: Bundle?,
  ) {
    val route = dest.route
    // With no previous entry this is null, and the string template writes it as "null".
    val prev = controller.previousBackStackEntry?.destination?.route
    FirebaseCrashlytics.getInstance().log("Login route=$route prev=$prev")
  }
}
