// Settles R8-renamed names of androidx.compose.animation: the first commit's calls stay as written.

package h0

/** androidx.compose.animation.AnimatedContentTransitionScope. */
typealias l_2 = androidx.compose.animation.AnimatedContentTransitionScope<*>
