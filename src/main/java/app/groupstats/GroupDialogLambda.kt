package app.groupstats

import androidx.compose.runtime.MutableState

/** The deleted group's button on the group details screen: kind 0 opens its dialog. */
class GroupDialogLambda(
    val kind: Int,
    val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
