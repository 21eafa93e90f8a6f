// Settles R8-renamed names of androidx.compose.animation.core: the first commit's calls stay as written.

package i0

/** androidx.compose.animation.core.TweenSpec<Any?> (used raw; its constructor TweenSpec(durationMillis, delay, easing)). */
typealias n0_2 = androidx.compose.animation.core.TweenSpec<Any?>
