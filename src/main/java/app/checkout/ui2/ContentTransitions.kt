/*
 * Builds a shared animated-content transform: a sequenced cross-fade whose size changes are
 * clipped and animated, plus a focus handler that does nothing.
 */
package app.checkout.ui2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.focus.FocusState

internal val EmptyCallback: (FocusState) -> Unit = {}

// The new content fades in only after the old content has faded out.
internal fun <S> AnimatedContentTransitionScope<S>.ContentTransitions(): ContentTransform =
    fadeIn(animationSpec = tween(durationMillis = 150, delayMillis = 150)) togetherWith
                fadeOut(animationSpec = tween(durationMillis = 150)) using
                /**
                 * Size changes take 150 ms and are clipped, so content is cut to the animating
                 * bounds rather than drawn outside them.
                 */
                SizeTransform(clip = true) { _, _ -> tween(durationMillis = 150) }
