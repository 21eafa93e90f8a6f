// Settles R8-renamed names of androidx.navigation: the first commit's calls stay as written.

package W3

import androidx.navigation.NavDestination

/** NavDestination's fields: Y = id, Z = route, d = label. */
val NavDestination.Y: Int get() = id
val NavDestination.Z: String? get() = route
val NavDestination.d: CharSequence? get() = label
