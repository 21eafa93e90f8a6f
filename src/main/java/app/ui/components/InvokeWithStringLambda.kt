/*
 * Binds a text argument to a string callback, giving a no-argument action to run later.
 */
package app.ui.components

private class InvokeWithStringLambda(
    private val kind: Int,
    private val callback: (String) -> Unit,
    private val text: String,
) : () -> Unit {
    override fun invoke() {
        callback(text)
    }
}
