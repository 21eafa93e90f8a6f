/*
 * Re-runs PaperBookCheckoutScreen when invoked, passing every captured argument in the same order
 * the constructor received it.
 */
package app.checkout.ui

import app.catalog.ActionDispatcher
import app.ordering.ComposeDefaults
import androidx.compose.runtime.Composer
import app.ordering.MultiActionLambda
import com.dorbelia.core.models.EvmeRiaCheckout
import com.bumptech.glide.PaperBookCheckoutScreen
import kotlin.jvm.internal.Lambda

class CheckoutSectionComposable(
    private val details: (String) -> Any?,
    private val checkout: EvmeRiaCheckout,
    private val cancelTimer: TimerControlAction,
    private val resumeTimer: MultiActionLambda,
    private val startTimer: TimerControlAction,
    private val onReset: () -> Any?,
    private val remainingMs: Long,
    private val dialogController: ActionDispatcher,
    private val enabled: Boolean,
    private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The changed argument is ignored. The flags always come from the stored changedFlags with
        // the lowest bit forced on, so a stored 0 passes ComposeDefaults.update(1).
        val flags = ComposeDefaults.update(changedFlags or 1)
        PaperBookCheckoutScreen(
            details, checkout, cancelTimer, resumeTimer, startTimer, onReset, remainingMs, dialogController, enabled,
            composer, flags
        )
    }
}
