// Settles R8-renamed names of androidx.navigation: the first commit's calls stay as written.

package W3

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions

/** NavController.addOnDestinationChangedListener(listener) */
fun NavController.b(listener: NavController.OnDestinationChangedListener) = addOnDestinationChangedListener(listener)

/** NavController.getCurrentDestination() */
fun NavController.g(): NavDestination? = currentDestination

/** NavController.getGraph() */
fun NavController.h(): NavGraph = graph

/** NavController.getPreviousBackStackEntry() */
fun NavController.j(): NavBackStackEntry? = previousBackStackEntry

/** NavController.navigate$default(controller, route, navOptions, extras, mask, null): the static form, reached as NavController.n(...) */
fun NavController.Companion.n(controller: NavController, route: String, navOptions: NavOptions?, mask: Int) {
    controller.navigate(route, if (mask and 0x2 != 0) null else navOptions)
}

/** NavController.popBackStack() */
fun NavController.o(): Boolean = popBackStack()

/** NavController.setGraph(graph, startDestinationArgs) */
fun NavController.y(graph: NavGraph, args: Bundle?) = setGraph(graph, args)

/** NavController.setLifecycleOwner(owner) */
fun NavController.z(owner: LifecycleOwner) = setLifecycleOwner(owner)
