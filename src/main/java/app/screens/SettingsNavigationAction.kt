package app.screens

import androidx.navigation.NavController
import kotlin.jvm.internal.Lambda

/**
 * The settings routes' leave action in its compiled form: [navController] goes back one entry, and
 * when it has none left (the route was the settings' start, as MainActivity opens it) the captured
 * [action] (the fragment's leave action, a no-argument function) runs. [kind] tells the call sites
 * apart; 1 is the libraries-and-schools route.
 */
class SettingsNavigationAction(
    @JvmField val navController: NavController,
    @JvmField val action: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        if (!navController.popBackStack()) (action as Function0<*>).invoke()
        return Unit
    }
}
