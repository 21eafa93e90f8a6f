/*
 * Wraps a GarraRioFragmentProvider as a no-argument callback; invoke calls it the same way for
 * every kind.
 */
package app.ui

import app.garrario.GarraRioFragmentProvider

@Suppress("unused")
class InvokeDelegate(
    val action: GarraRioFragmentProvider,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                action.invoke()
            }
            else -> {
                action.invoke()
            }
        }
    }
}
