package events

import androidx.compose.runtime.MutableState

/** Called when an animation has played (kind 18): sets [started] to true. */
class AnimationDone(val kind: Int, val started: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        started.value = true
    }
}
