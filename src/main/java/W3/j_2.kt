// Settles R8-renamed names of androidx.navigation: the first commit's calls stay as written.

package W3

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

/** NavBackStackEntry: a() = arguments, b = destination. */
fun NavBackStackEntry.a(): Bundle? = arguments
val NavBackStackEntry.b: NavDestination get() = destination
