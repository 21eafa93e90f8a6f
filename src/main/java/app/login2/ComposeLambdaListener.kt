/*
 * Wraps a FocusRequester in a single-argument function whose action depends on variant. Variants 0
 * to 7 ignore the argument and request focus. Each of them returns Unit, except variant 5, which
 * returns DisposableResult(0). Variants 8, 9 and every other value treat the argument as
 * FocusProperties and set its next target to the requester.
 */
package app.login2

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import app.effects.DisposableResult

class ComposeLambdaListener(private val focusRequester: FocusRequester, private val variant: Int) : (Any?) -> Any {
    /**
     * For variants 0 to 7 the receiver may be anything, including null.
     */
    override fun invoke(receiver: Any?): Any {
        when (variant) {
            0 -> {
                focusRequester.requestFocus()
                return Unit
            }
            1 -> {
                focusRequester.requestFocus()
                return Unit
            }
            2 -> {
                focusRequester.requestFocus()
                return Unit
            }
            3 -> {
                focusRequester.requestFocus()
                return Unit
            }
            4 -> {
                focusRequester.requestFocus()
                return Unit
            }
            // Callers using variant 5 get a DisposableResult back instead of Unit.
            5 -> {
                focusRequester.requestFocus()
                return DisposableResult(0)
            }
            6 -> {
                focusRequester.requestFocus()
                return Unit
            }
            7 -> {
                focusRequester.requestFocus()
                return Unit
            }
            // This branch, 9 and else are identical. A receiver that is not FocusProperties throws
            // ClassCastException here.
            8 -> {
                (receiver as FocusProperties).next = focusRequester
                return Unit
            }
            9 -> {
                (receiver as FocusProperties).next = focusRequester
                return Unit
            }
            else -> {
                (receiver as FocusProperties).next = focusRequester
                return Unit
            }
        }
    }
}
