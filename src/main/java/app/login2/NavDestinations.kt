package app.login2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Registers content as the destination for route. content is a compiled composable lambda
 * (scope, back stack entry, composer, changed), the form the route classes of this package take.
 */
@Suppress("UNCHECKED_CAST")
fun addNavigationDestination(builder: NavGraphBuilder, route: String, content: Any) {
    builder.composable(route, content = content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
}
