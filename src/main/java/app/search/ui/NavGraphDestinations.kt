package app.search.ui

import androidx.navigation.NavGraphBuilder
import app.login2.addNavigationDestination as addDestination

/** Registers [content] (a compiled destination lambda) as the destination for [route]. */
internal fun NavGraphBuilder.addNavigationDestination(route: String, content: Any) = addDestination(this, route, content)
