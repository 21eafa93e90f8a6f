// Settles R8-renamed names of androidx.navigation: the first commit's calls stay as written.

package settle

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import kotlinx.coroutines.flow.StateFlow

/** NavController.getCurrentBackStack() */
val NavController.i: StateFlow<List<NavBackStackEntry>> get() = currentBackStack

/** NavController.getVisibleEntries() */
val NavController.k_2: StateFlow<List<NavBackStackEntry>> get() = visibleEntries

/** NavController.getNavigatorProvider() */
val NavController.w: NavigatorProvider get() = navigatorProvider

/** NavController.backStackMap (private Map<Int, String?>: destination id -> saved back stack id) */
@Suppress("UNCHECKED_CAST")
val NavController.n_2: Map<Int, String?>
    get() = NavController::class.java.getDeclaredField("backStackMap").apply { isAccessible = true }.get(this) as Map<Int, String?>

/** NavigatorProvider.addNavigator(Navigator) */
fun NavigatorProvider.a(navigator: Navigator<out NavDestination>): Navigator<out NavDestination>? = addNavigator(navigator)
