/*
 * Click handler that first marks acceptance in the shared Compose state, so the UI can react right
 * away, and then launches the suspend accept callback in the given scope without waiting for it to
 * finish.
 */
package app.reader.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Reference to onAcceptClick; every variant performs the same action
class AcceptClickAction (
    private val scope: CoroutineScope,
    private val acceptedState: MutableState<Boolean>,
    private val onAccept: suspend () -> Unit,
    private val variant: Int
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> {
                acceptedState.value = true
                scope.launch { onAccept() }
            }
            else -> {
                acceptedState.value = true
                scope.launch { onAccept() }
            }
        }
    }
}
