// Settles R8-renamed names of androidx.compose.animation.core (AnimationSpecKt): the first commit's calls stay as written.
package Y6

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

/**
 * K = tween$default(durationMillis, delayMillis, easing, mask) with the always-default durationMillis and
 * easing trimmed by R8: what is left is delayMillis (mask bit 1).
 */
object l_2 {
    @JvmStatic fun K(delayMillis: Int, mask: Int): TweenSpec<Float> = tween(delayMillis = if (mask and 0x2 != 0) 0 else delayMillis)
}
