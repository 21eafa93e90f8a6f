package app.reader.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

/**
 * Runs a horizontal shake whose sides follow the sign of [direction]. Afterwards clears
 * [shakeRunning] and, if a positive value is pending, snaps [trigger] to it and resets it.
 */
suspend fun shakeAnimation(
    direction: Float,
    shakeAmplitude: Float,
    shakeDistanceRange: Pair<Dp, Dp>,
    shakeRunning: Ref.BooleanRef,
    pendingDirection: Ref.FloatRef,
    trigger: MutableState<Float>
) {
    // The offsets mirror each other. With amplitude 8, a negative direction starts at 8 and
    // settles at -8; zero or positive starts at -8 and settles at 8.
    val initialOffset = if (direction < 0f) shakeAmplitude else -shakeAmplitude
    val settleOffset = if (direction < 0f) -shakeAmplitude else shakeAmplitude

    animateShake(
        trigger = trigger,
        initialOffsetX = initialOffset,
        settleOffsetX = settleOffset,
        shakeDistanceMin = shakeDistanceRange.first.value,
        shakeDistanceMax = shakeDistanceRange.second.value,
        repeatCount = 5,
        durationMillis = 25L
    )

    // Cleared only after animateShake returns, so the running flag stays set for the whole
    // animation.
    shakeRunning.element = false

    val queuedDirection = pendingDirection.element
    // Only a positive queued value is replayed and then cleared; zero or negative values are left
    // as they are.
    if (queuedDirection > 0f) {
        snapShake(trigger, queuedDirection)
        pendingDirection.element = 0f
    }
}
