/*
 * A no-argument callback that navigates to one of two menu routes, chosen by variant, and then
 * passes false to the callback.
 */
package app.groupstats

import androidx.navigation.NavController
import app.navigation.GroupRoutes

class NavigateAndDismiss(
    val navController: NavController,
    val callback: (Boolean) -> Unit,
    val variant: Int,
) : () -> Unit {
    override fun invoke() {
        // Only 0 selects menuRoute. Both 1 and any other value go to alternateMenuRoute. Each
        // branch navigates before calling callback(false).
        when (variant) {
            0 -> {
                navController.navigate(GroupRoutes.menuRoute)
                callback(false)
            }
            1 -> {
                navController.navigate(GroupRoutes.alternateMenuRoute)
                callback(false)
            }
            else -> {
                navController.navigate(GroupRoutes.alternateMenuRoute)
                callback(false)
            }
        }
    }
}
