/*
 * Coroutine body that, when run, hands the captured state, both start and end coordinates and both
 * durations to d_2.u, narrowing each duration from Double to Float first.
 */
package app.reader.ui

import androidx.compose.runtime.MutableState

class AnimateRectCoroutine(
    val startX: Float,
    val startY: Float,
    val endX: Float,
    val endY: Float,
    val durationX: Double,
    val durationY: Double,
    val state: MutableState<*>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Narrowing keeps whole values intact, e.g. durationX 300.0 becomes 300f.
        val durationMillis: Float = durationX.toFloat()
        val durationMillis2: Float = durationY.toFloat()
        // The last two parameters keep their default values
        com.bumptech.glide.d_2.u(
            state,
            startX,
            startY,
            endX,
            endY,
            durationMillis,
            durationMillis2
        )
    }
}
