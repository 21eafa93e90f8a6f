@file:JvmName("NavOptionsBuilderAlias")
// Settles R8-renamed names of androidx.navigation: the first commit's calls stay as written.

package W3

/** androidx.navigation.NavOptionsBuilder. */
typealias F_2 = androidx.navigation.NavOptionsBuilder
