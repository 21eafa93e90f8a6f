/*
 * Wraps a no-argument action so that invoking this object just runs it.
 */
package app.checkout.ui2

class ActionInvoker(
    val action: () -> Unit,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
