/*
 * Tries to authenticate at startup; on success it reopens reconnection, marks the session active
 * and opens the library. If any step throws, it opens the anonymous login choice at its
 * failed-login route instead.
 */
package app.main

import androidx.core.os.bundleOf
import app.auth.authenticate
import app.routes.LoginRoutes
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R

/** Authenticates and opens the library, falling back to the start destination on failure. */
class StartupNavigator(private val activity: MainActivity) {
  suspend operator fun invoke() {
    try {
      activity.viewModel.authService.authenticate()
      activity.viewModel.allowReconnect.onNext(true)
      activity.viewModel.sessionActive = true
      activity.navController().navigate(R.id.LibraryFragment, null)
    } catch (e: Exception) {
      // Reached by an exception from any step above, including the library navigation.
      activity.navController().navigate(
          R.id.AnonymousLoginChoice,
          bundleOf("startDestination" to LoginRoutes.ANONYMOUS_FAILED),
      )
    }
    // Set after both the success and the caught-failure path.
    activity.viewModel.firstLoad = true
  }
}
