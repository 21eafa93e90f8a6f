/*
 * Turns a MultiStepLambda into a no-argument callback: argId 0 passes false to it, and any other
 * argId passes true.
 */
package app.library.ui

import app.ui.loans.MultiStepLambda

class BooleanCallbackInvoker(
    private val callback: MultiStepLambda,
    private val argId: Int
) : () -> Unit {
    override fun invoke() {
        when (argId) {
            0 -> callback.invoke(false)
            else -> callback.invoke(true)
        }
    }
}
