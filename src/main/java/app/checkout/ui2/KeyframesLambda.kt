package app.checkout.ui2

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.unit.IntOffset

/** 300 ms keyframes passing through the x of [a] and the y of [b] at 150 ms. */
class KeyframesLambda(private val kind: Int, private val a: IntOffset, private val b: IntOffset) :
    (KeyframesSpec.KeyframesSpecConfig<IntOffset>) -> Unit {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<IntOffset>) {
        when (kind) {
            0 -> with(config) {
                // Both kinds build the same spec: at 150 ms the offset is x from a and y from b,
                // e.g. a=(10,0), b=(0,40) gives (10,40).
                IntOffset(a.x, b.y) at 150
                // The 150 ms keyframe is halfway through this 300 ms duration.
                durationMillis = 300
            }
            else -> with(config) {
                IntOffset(a.x, b.y) at 150
                durationMillis = 300
            }
        }
    }
}
