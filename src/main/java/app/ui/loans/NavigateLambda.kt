/*
 * Navigates through the NavController held by a NavigationHost and picks the action id by
 * caseIndex. Case 2 and every index outside 0 to 3 open the settings screen with a bundle naming
 * SETTINGS_OTHER as its start destination, so an out-of-range index never throws.
 */
package app.ui.loans

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.navigation.NavigationHost
import app.routes.AppRoutes
import com.dorbelia.library.R

/** Navigation click handlers sharing one class; [caseIndex] selects the destination. */
class NavigateLambda(
    val navigator: NavigationHost,
    val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException if the host's controller is not a NavController, and
        // it happens before any case is chosen.
        val navController = navigator.controller as NavController

        when (caseIndex) {
            0 -> navController.navigate(R.id.action_to_library_sign_in_screen, null)
            // Cases 1 and 3 use self-actions and pass no arguments.
            1 -> navController.navigate(R.id.action_libraryLinkMyReads_self, null)
            2 -> navController.navigate(
                R.id.action_to_settingsScreen,
                bundleOf(
                    Pair(
                        "settingsStartDestination",
                        AppRoutes.SETTINGS_OTHER,
                    ),
                ),
            )
            3 -> navController.navigate(R.id.action_libraryLink_self, null)
            else -> navController.navigate(
                R.id.action_to_settingsScreen,
                bundleOf(
                    Pair(
                        "settingsStartDestination",
                        AppRoutes.SETTINGS_OTHER,
                    ),
                ),
            )
        }
    }
}
