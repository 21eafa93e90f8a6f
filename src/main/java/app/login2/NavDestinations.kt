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

/** Registers content, already a composable destination body, for route (no cast: a composable lambda fails the Function4 arity check). */
fun addNavigationDestination(builder: NavGraphBuilder, route: String, content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    builder.composable(route, content = content)
}

/**
 * Registers a route class that implements the composable function type itself: the Compose compiler gives such a
 * class no Function4 invoke, so NavHost can only call it through its own invoke.
 */
fun addNavigationDestination(builder: NavGraphBuilder, route: String, content: ComposableRouteBuilder) {
    builder.composable(route) { entry -> content(this, entry) }
}

/** As above, for the login options route. */
fun addNavigationDestination(builder: NavGraphBuilder, route: String, content: app.ui.screens.LoginOptionsLambda) {
    builder.composable(route) { entry -> content(this, entry) }
}

/** As above, for the country selection route. */
fun addNavigationDestination(builder: NavGraphBuilder, route: String, content: app.ui.CountrySelectionLambda) {
    builder.composable(route) { entry -> content(this, entry) }
}
