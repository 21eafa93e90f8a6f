// Settles R8-renamed names of androidx.navigation.compose: the first commit's calls stay as written.
package androidx.navigation.compose

import androidx.navigation.NavBackStackEntry

/** R8 name of androidx.navigation.compose.DialogNavigator. */
typealias l_2 = DialogNavigator

/** DialogNavigator.popBackStack(NavBackStackEntry, boolean). */
fun DialogNavigator.i(popUpTo: NavBackStackEntry, savedState: Boolean) = popBackStack(popUpTo, savedState)
