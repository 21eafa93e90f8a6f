/*
 * Suspends while collecting every interaction emitted by the source, passing each one to a handler
 * built from the shared boolean state.
 */
package app.ui.components

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest

suspend fun PrefetchCoroutine(interactionSource: MutableInteractionSource, state: MutableState<Boolean>) {
    // collectLatest cancels a still-running handler when the next interaction arrives.
    @Suppress("UNCHECKED_CAST")
    interactionSource.interactions.collectLatest(ToggleFlagCoroutine(state, null) as suspend (Interaction) -> Unit)
}
