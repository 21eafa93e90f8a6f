/*
 * Adapts a MutableState into a suspend function of a CoroutineScope and a Float whose call waits
 * in LoginUseCase.await on that state. Neither the scope nor the float is read.
 */
package app.ui.components

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import app.ui.gestures.LoginUseCase

class StateAwaitSuspendLambda(
    val state: MutableState<*>,
    val mode: Int
    ) : suspend (CoroutineScope, Float) -> Unit {
    // Every mode waits on the same state
    override suspend fun invoke(scope: CoroutineScope, velocity: Float) {
        when (mode) {
            0 -> LoginUseCase.await(state)
            1 -> LoginUseCase.await(state)
            else -> LoginUseCase.await(state)
        }
    }
}
