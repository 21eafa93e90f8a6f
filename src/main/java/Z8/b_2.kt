// Settles R8-renamed names of androidx.compose.ui.draw (clip) and kotlin.ranges: the first commit's calls stay as written.

package Z8

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Shape

/** Merged statics (the library ones): p = Modifier.clip(shape), q = Modifier.clipToBounds(). */
object b_2 {
    @JvmStatic fun p(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
    @JvmStatic fun q(modifier: Modifier): Modifier = modifier.clipToBounds()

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
