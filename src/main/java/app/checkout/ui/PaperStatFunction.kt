package app.checkout.ui

import app.evmeria.EvmeRiaReaderViewModel
import app.finishbook.saveReadingStats
import app.profile.ProfileViewModel
import com.dorbelia.core.models.EvmeRiaCheckout
import kotlin.coroutines.Continuation

/**
 * Bridges untyped four-argument calls onto a view model chosen by kind; receiver must match that
 * kind or the cast throws.
 */
class PaperStatFunction(
    private val receiver: Any,
    private val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (kind) {
        // Kind 0 sends a paper reading stat; arguments arrive as checkout, seconds read, end page
        // and start page, in that order.
        0 -> {
            // The compiled form of the source saveReadingStats (it launches the send in the view
            // model's scope).
            (receiver as EvmeRiaReaderViewModel).saveReadingStats(
                p1 as EvmeRiaCheckout,
                (p2 as Number).toLong(),
                (p3 as Number).toInt(),
                (p4 as Number).toInt(),
            )
            Unit
        }
        else -> {
            // The suspend target is invoked with the caller's continuation passed explicitly.
            val checkin: suspend (String, String, String) -> Boolean? =
                (receiver as ProfileViewModel)::recordLibraryCheckinFromNavigation
            (checkin as (String, String, String, Continuation<Boolean?>) -> Any?)(
                p1 as String,
                p2 as String,
                p3 as String,
                p4 as Continuation<Boolean?>,
            )
        }
    }
}
