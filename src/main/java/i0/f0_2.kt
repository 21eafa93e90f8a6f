// Settles R8-renamed names of androidx.compose.animation.core: the first commit's calls stay as written.

package i0

/** androidx.compose.animation.core.Transition.Segment (used raw). */
typealias f0_2 = androidx.compose.animation.core.Transition.Segment<*>
