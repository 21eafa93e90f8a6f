@file:Suppress("UNCHECKED_CAST")
// Settles R8-renamed names of androidx.navigation.compose (NavHost): the first commit's calls stay as written.

package a

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

private typealias Enter = AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
private typealias Exit = AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition

object a_2 {
    /**
     * NavHostKt.NavHost(navController, startDestination, modifier, contentAlignment, route, enterTransition,
     * exitTransition, popEnterTransition, popExitTransition, builder) in compiled form. A set bit of the
     * default mask (0x4 modifier, 0x8 contentAlignment, 0x10 route, 0x20 enter, 0x40 exit, 0x80 popEnter,
     * 0x100 popExit) takes the library's default: TopStart, no route, a 700 ms fade, pop transitions = the
     * enter/exit ones.
     */
    @JvmStatic
    fun j(
        navController: NavHostController, startDestination: String, modifier: Modifier?, contentAlignment: Alignment?,
        route: String?, enterTransition: Function1<*, *>?, exitTransition: Function1<*, *>?,
        popEnterTransition: Function1<*, *>?, popExitTransition: Function1<*, *>?, builder: Function1<*, *>,
        composer: Composer, changed: Int, default: Int,
    ) {
        val enter: Enter = if (default and 0x20 != 0 || enterTransition == null) ({ fadeIn(animationSpec = tween(700)) })
        else enterTransition as Enter
        val exit: Exit = if (default and 0x40 != 0 || exitTransition == null) ({ fadeOut(animationSpec = tween(700)) })
        else exitTransition as Exit
        val block: @Composable () -> Unit = {
            NavHost(
                navController = navController,
                startDestination = startDestination,
                modifier = if (default and 0x4 != 0 || modifier == null) Modifier else modifier,
                contentAlignment = if (default and 0x8 != 0 || contentAlignment == null) Alignment.TopStart else contentAlignment,
                route = if (default and 0x10 != 0) null else route,
                enterTransition = enter,
                exitTransition = exit,
                popEnterTransition = if (default and 0x80 != 0 || popEnterTransition == null) enter else popEnterTransition as Enter,
                popExitTransition = if (default and 0x100 != 0 || popExitTransition == null) exit else popExitTransition as Exit,
                builder = builder as NavGraphBuilder.() -> Unit,
            )
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * The app's settings switch controls.SettingsSwitch(onCheckedChange, checked, enabled) in
     * compiled form, merged here (its restart lambda is app.ui.components.CheckableField):
     * (onCheckedChange, checked, enabled, composer, changed, default).
     */
    fun a(onChange: (Boolean) -> Unit, checked: Boolean, enabled: Boolean, composer: Composer, changed: Int, default: Int) {
        val block: @Composable () -> Unit = {
            controls.SettingsSwitch(onCheckedChange = onChange, checked = checked, enabled = enabled)
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
