package lambdas

import androidx.compose.runtime.MutableState

/**
 * The group details screen's dialog switches on one state: kinds 25, 26 and 27 close the rename,
 * invite and deletion dialogs, kinds 28 (the name field) and 29 (the live group's button) open theirs.
 */
class DialogStateLambda(
    val kind: Int,
    val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = kind >= 28
    }
}
