// Settles R8-renamed names of androidx.compose.animation: the first commit's calls stay as written.
package androidx.compose.animation

import androidx.compose.ui.Modifier

/** R8 name of androidx.compose.animation.AnimationModifierKt. */
object b_2 {
    /** animateContentSize$default(Modifier, FiniteAnimationSpec, Function2) with the default spec and no listener. */
    fun a(modifier: Modifier): Modifier = modifier.animateContentSize()
}
