package app.animation2

suspend fun animateFloatCoroutine(
    animatable: CollapseToStartContinuation,
    target: Float
) {

    // Suspends until the animation to target ends or is cancelled.
    animatable.animateTo(target)
}
