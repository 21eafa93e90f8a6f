// Settles R8-renamed names of androidx.compose.animation.core: the first commit's calls stay as written.

package i0

/** androidx.compose.animation.core.AnimationScope (used raw). */
typealias k = androidx.compose.animation.core.AnimationScope<*, *>
