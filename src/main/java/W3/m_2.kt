// Settles R8-renamed names of androidx.navigation: the first commit's calls stay as written.

package W3

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState

/** androidx.navigation.NavigatorState (R8 merged it into NavController's NavControllerNavigatorState); b = markTransitionComplete. */
typealias m_2 = NavigatorState

fun NavigatorState.b(entry: NavBackStackEntry) = markTransitionComplete(entry)
