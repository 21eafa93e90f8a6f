/*
 * Runs a checkout in a coroutine in two steps. First it hands action and the continuation to
 * state, which may return at once or suspend. Only if that step completes without throwing does it
 * invoke checkout. A throw in either step ends the job quietly, and a throw in the first step also
 * skips checkout.
 */
package app.checkout.ui

import app.evmeria.EvmeRiaAction
import app.ui.loans.DispatchingFunction2
import com.dorbelia.core.models.EvmeRiaCheckout
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Coroutine: submits the checkout, then runs the follow-up action; failures are swallowed. */
class CheckoutSubmitJob(
    private val state: DispatchingFunction2,
    private val action: EvmeRiaCheckout,
    private val checkout: EvmeRiaAction,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // suspendCoroutineUninterceptedOrReturn passes the raw continuation to state. If state
            // returns a value instead of the suspension marker, execution continues at once
            // without suspending.
            suspendCoroutineUninterceptedOrReturn<Any?> { cont -> state(action, cont) }
        } catch (e: Throwable) {
            run { e.message }
            // This early return is what stops checkout from running after a failed submit.
            return
        }
        try {
            checkout()
        } catch (e: Throwable) {
            run { e.message }
        }
    }
}
