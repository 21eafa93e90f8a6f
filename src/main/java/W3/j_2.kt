// Settles R8-renamed names of androidx.navigation: the first commit's calls stay as written.

package W3

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

/** NavBackStackEntry: b = destination. */
val NavBackStackEntry.b: NavDestination get() = destination
