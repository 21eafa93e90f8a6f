@file:JvmName("NavArgumentAlias")
// Settles R8-renamed names of androidx.navigation: the first commit's calls stay as written.

package W3

/** androidx.navigation.NavArgument. */
typealias f_2 = androidx.navigation.NavArgument
