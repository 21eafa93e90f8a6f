package app.library.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.analytics.UiScreens
import app.downloads.Result
import com.dorbelia.core.models.Group

/**
 * BackStackContent's group-screen kind (any caseIndex but 0), moved out of it: only the group graph
 * (app/groupstats/AppNavHostBuilder, out of the build) builds it, and UiScreens.GroupNavigation and
 * navigationCallback stand nowhere yet.
 */
class BackStackContentOtherKinds(
    private val navController: NavController,
    private val entriesState: MutableState<*>,
    private val caseIndex: Int
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (caseIndex) {
            else -> {
                // These unchecked casts throw ClassCastException if the state holds another type
                // than the chosen case expects.
                val groupResult = entriesState.value as Result<*>
                val group = groupResult.data as Group?
                if (group == null) {
                    navController.popBackStack()
                } else {
                    // Each callback carries its own case number, 15 to 18, so the group screen's
                    // four actions navigate differently.
                    UiScreens.GroupNavigation(
                        navigationCallback(navController, 15),
                        navigationCallback(navController, 16),
                        navigationCallback(navController, 17),
                        navigationCallback(navController, 18),
                        group
                    )
                }
            }
        }
    }
}
