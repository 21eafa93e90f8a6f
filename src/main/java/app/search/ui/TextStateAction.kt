package app.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Reads or updates a text or flag state, chosen by the action index. */
class TextStateAction(
    private val showAddToCollection: MutableState<Any?>,
    private val onAddToCollection: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (onAddToCollection) {
            // Action 0 returns a new state holding a snapshot of the current value, not one linked
            // to the holder.
            0 -> return mutableStateOf(showAddToCollection.value)
            1 -> {
                // Action 1 expects a String value and clears it only when it is non-empty, which
                // avoids a needless update.
                if ((showAddToCollection.value as String).length > 0) {
                    showAddToCollection.value = ""
                }
            }
            2 -> {
                showAddToCollection.value = true
            }
            else -> {
                showAddToCollection.value = false
            }
        }
        return Unit
    }
}
