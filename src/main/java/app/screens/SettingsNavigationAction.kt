package app.screens

import androidx.navigation.NavController
import kotlin.jvm.internal.Lambda

/**
 * The settings routes' leave action in its compiled form: the captured [action] (a no-argument
 * function) runs, then [navController] goes back one entry. [kind] tells the call sites apart;
 * 1 is the libraries-and-schools route.
 */
class SettingsNavigationAction(
    @JvmField val navController: NavController,
    @JvmField val action: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        (action as Function0<*>).invoke()
        navController.popBackStack()
        return Unit
    }
}
