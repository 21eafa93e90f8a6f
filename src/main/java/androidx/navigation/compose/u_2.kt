// Settles R8-renamed names of androidx.navigation.compose: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.navigation.compose

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * R8-merged NavHost flow lambdas (kind 0: the back stack, kind 1: the visible entries): the
 * controller's entry list kept to the entries of ComposeNavigator destinations
 * (`flow.map { it.filter { e -> e.destination.navigatorName == ComposeNavigator.NAME } }`).
 */
fun u_2(entries: Flow<List<NavBackStackEntry>>, kind: Int): Flow<List<NavBackStackEntry>> =
    entries.map { list -> list.filter { entry -> entry.destination.navigatorName == ComposeNavigator.NAME } }
