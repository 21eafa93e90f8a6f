/*
 * Resets the reader when clicked. Every variant calls the timer action, then the ui callback, then
 * sets the state to Initial, so the variant number does not change behaviour. If either callback
 * throws, the state keeps its old value.
 */
package app.checkout.ui

import app.checkout.EvmeRiaReaderState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class ResetStateAction(
    private val timerAction: TimerControlAction,
    private val ui: () -> Any?,
    private val signInState: MutableState<EvmeRiaReaderState>,
    private val variant: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                timerAction()
                ui()
                signInState.value = EvmeRiaReaderState.Initial
            }
            1 -> {
                timerAction()
                ui()
                signInState.value = EvmeRiaReaderState.Initial
            }
            2 -> {
                timerAction()
                ui()
                signInState.value = EvmeRiaReaderState.Initial
            }
            else -> {
                timerAction()
                ui()
                signInState.value = EvmeRiaReaderState.Initial
            }
        }
    }
}
