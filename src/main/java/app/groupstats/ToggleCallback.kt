/*
 * A no-argument callback that sets a shared visibility flag and passes the opposite boolean to the
 * callback.
 */
package app.groupstats

import androidx.compose.runtime.MutableState

class ToggleCallback(
    val callback: (Boolean) -> Unit,
    val visibleState: MutableState<Boolean>,
    val variant: Int,
) : () -> Unit {
    override fun invoke() {
        // Variant 0 shows the flag and sends false. Any other variant hides it and sends true.
        when (variant) {
            0 -> {
                visibleState.value = true
                callback(false)
            }
            else -> {
                visibleState.value = false
                callback(true)
            }
        }
    }
}
