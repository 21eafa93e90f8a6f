package app.ui

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.routes.AppRoutes

/**
 * The join-code preview's step once the code is applied (ScreenContentLambda case 0), written from
 * its call: kind 0 opens the joined route (AppRoutes.JOIN_CODE_SUCCESS) in place of the graph's entry
 * route ("join_codes", where the join started) and the preview above it, so back leaves the join-code
 * screen and does not offer the same join again. [state] is the graph's state the call hands in; no
 * caller reads it.
 */
class NavigationAction(
    val navController: NavHostController,
    val state: State<*>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(AppRoutes.JOIN_CODE_SUCCESS) { popUpTo("join_codes") { inclusive = true } }
    }
}
