/*
 * Re-runs rememberGestureKit when invoked, passing the stored durationMs and mode. The flags come
 * from ComposeDefaults.update on changedFlags with its lowest bit forced on, and the incoming
 * changed argument is ignored.
 */
package app.checkout.ui

import app.ordering.ComposeDefaults
import androidx.compose.runtime.Composer
import app.timer.rememberGestureKit
import kotlin.jvm.internal.Lambda

class CheckoutContentComposable(
    private val mode: Int,
    private val changedFlags: Int,
    private val durationMs: Long
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        val flags = ComposeDefaults.update(changedFlags or 1)
        rememberGestureKit(durationMs, mode, composer, flags)
    }
}
