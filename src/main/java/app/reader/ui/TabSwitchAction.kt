package app.reader.ui

import androidx.compose.runtime.MutableIntState

/**
 * Returns an action that sets [tabState] to 0 when [index] is 0 and to 1 otherwise.
 */
fun tabSwitchAction(
    tabState: MutableIntState,
    index: Int
): () -> Unit = {
    when (index) {
        // Any non-zero index, negative ones included, selects 1.
        0 -> tabState.intValue = 0
        else -> tabState.intValue = 1
    }
}
