package app.search.ui

import androidx.compose.runtime.mutableStateOf
import app.compose.StateHolder

/** Reads or updates the state of a [StateHolder], chosen by the action index. */
class TextStateAction(
    private val showAddToCollection: StateHolder,
    private val onAddToCollection: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (onAddToCollection) {
            // Action 0 returns a new state holding a snapshot of the current value, not one linked
            // to the holder.
            0 -> return mutableStateOf(showAddToCollection.state.value)
            1 -> {
                // Action 1 expects a String value and clears it only when it is non-empty, which
                // avoids a needless update.
                if ((showAddToCollection.state.value as String).length > 0) {
                    showAddToCollection.setValue("")
                }
            }
            2 -> {
                showAddToCollection.setValue(true)
            }
            else -> {
                showAddToCollection.setValue(false)
            }
        }
        return Unit
    }
}
