package app.search.ui

import androidx.navigation.NavGraphBuilder

/** Registers [content] (a compiled destination lambda) as the destination for [route]. */
internal fun NavGraphBuilder.addNavigationDestination(route: String, content: Any) = app.login2.addNavigationDestination(this, route, content)
