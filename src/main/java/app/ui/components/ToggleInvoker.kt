/*
 * When enabled, calls callback with the opposite of current, so current true sends false. When
 * disabled, it does nothing.
 */
package app.ui.components

class ToggleInvoker(
    private val callback: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val current: Boolean,
) : () -> Unit {

    override fun invoke() {
        if (enabled) {
            callback(!current)
        }
    }
}
