/*
 * Gets a remembered NavHostController for a caller that holds a Composer but is not itself
 * composable.
 */
@file:Suppress("UNCHECKED_CAST")
package navhost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController

/** rememberNavController(navigators), called with the composer by hand. */
object NavControllers {
    fun rememberNavController(navigators: Array<Navigator<*>>, composer: Composer): NavHostController {
        val call: @Composable () -> NavHostController = { rememberNavController(*navigators.map { it as Navigator<out androidx.navigation.NavDestination> }.toTypedArray()) }
        // A composable lambda also takes the composer and a changed int, so it is invoked as a
        // two-argument function with changed 0.
        return (call as (Composer, Int) -> NavHostController).invoke(composer, 0)
    }
}
