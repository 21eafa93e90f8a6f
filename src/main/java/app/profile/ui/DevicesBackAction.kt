package app.profile.ui

import androidx.navigation.NavHostController

/**
 * The devices route's back action ([kind] 0): the settings graph goes back one route, and when it
 * has none left (the route was the settings' start, as MainActivity opens it) [onLeave] (the
 * fragment's leave action) runs.
 */
class DevicesBackAction(
    private val navController: NavHostController,
    private val onLeave: Function0<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (!navController.popBackStack()) onLeave()
    }
}
