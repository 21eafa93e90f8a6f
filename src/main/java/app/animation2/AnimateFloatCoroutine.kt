/*
 * Suspends until the given Animatable finishes animating to target.
 */
package app.animation2

suspend fun animateFloatCoroutine(
    animatable: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    target: Float
) {

    animatable.animateTo(target)
}
