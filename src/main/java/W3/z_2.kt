// Settles R8-renamed names of androidx.navigation: the first commit's calls stay as written.

package W3

/** androidx.navigation.NavGraphBuilder. */
typealias z_2 = androidx.navigation.NavGraphBuilder
