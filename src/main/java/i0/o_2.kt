// Settles R8-renamed names of androidx.compose.animation.core: the first commit's calls stay as written.

package i0

/** androidx.compose.animation.core.TwoWayConverter (used raw). */
typealias o_2 = androidx.compose.animation.core.TwoWayConverter<*, *>
