// Settles R8-renamed names of androidx.navigation.compose (rememberNavController): the first commit's calls stay as written.

package Z8


/** Merged statics (the library ones). */
object b_2 {
    /**
     * androidx.navigation.compose.NavHostControllerKt.rememberNavController(navigators, composer,
     * changed), called with the composer by hand (LibraryScreens.LibraryScreen).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun S(navigators: Array<out androidx.navigation.Navigator<*>>, composer: androidx.compose.runtime.Composer): androidx.navigation.NavHostController {
        val body: @androidx.compose.runtime.Composable () -> androidx.navigation.NavHostController = {
            androidx.navigation.compose.rememberNavController(*(navigators as Array<androidx.navigation.Navigator<out androidx.navigation.NavDestination>>))
        }
        return (body as (androidx.compose.runtime.Composer, Int) -> androidx.navigation.NavHostController).invoke(composer, 0)
    }
}
