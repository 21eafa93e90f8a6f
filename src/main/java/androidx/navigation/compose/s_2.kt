// Settles R8-renamed names of androidx.navigation.compose: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

/**
 * R8-merged NavHost lambdas finalEnter (kind 0) and finalExit (kind 1) (NavHostKt$NavHost$finalEnter$1$1 /
 * finalExit$1$1): the transition a destination (or a graph above it) declares, else the host's given one;
 * the pop variant while the ComposeNavigator pops.
 */
class s_2(
    private val composeNavigator: ComposeNavigator,
    private val popTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any?,
    private val transition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any?,
    private val kind: Int,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val pop = composeNavigator.isPop.value
        val destination = if (kind == 0) scope.targetState.destination else scope.initialState.destination
        return destination.hierarchy.firstNotNullOfOrNull { declared(it, scope, pop) }
            ?: if (pop) popTransition(scope) else transition(scope)
    }

    private fun declared(destination: NavDestination, scope: AnimatedContentTransitionScope<NavBackStackEntry>, pop: Boolean): Any? =
        when (destination) {
            is ComposeNavigator.Destination -> when {
                kind == 0 && pop -> destination.popEnterTransition?.invoke(scope)
                kind == 0 -> destination.enterTransition?.invoke(scope)
                pop -> destination.popExitTransition?.invoke(scope)
                else -> destination.exitTransition?.invoke(scope)
            }
            is ComposeNavGraphNavigator.ComposeNavGraph -> when {
                kind == 0 && pop -> destination.popEnterTransition?.invoke(scope)
                kind == 0 -> destination.enterTransition?.invoke(scope)
                pop -> destination.popExitTransition?.invoke(scope)
                else -> destination.exitTransition?.invoke(scope)
            }
            else -> null
        }
}
