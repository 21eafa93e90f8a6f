/*
 * Pauses the countdown when clicked. Every variant calls the timer action first and then sets the
 * state to Paused, so the variant number does not change behaviour. Because the state write comes
 * last, it happens only if the timer call returns normally.
 */
package app.checkout.ui

import app.checkout.EvmeRiaReaderState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class PauseStateAction(
    private val timerAction: TimerControlAction,
    private val signInState: MutableState<EvmeRiaReaderState>,
    private val variant: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                timerAction()
                signInState.value = EvmeRiaReaderState.Paused
            }
            1 -> {
                timerAction()
                signInState.value = EvmeRiaReaderState.Paused
            }
            else -> {
                timerAction()
                signInState.value = EvmeRiaReaderState.Paused
            }
        }
    }
}
