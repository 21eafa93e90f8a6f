package app.checkout.ui

import app.evmeria.EvmeRiaReaderViewModel
import app.profile.ProfileViewModel
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.PaperStatEntry
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function4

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
        // Kind 0 sends a paper reading stat; arguments arrive as checkout, pages read, end page
        // and start page, in that order.
        0 -> {
            (p1 as EvmeRiaCheckout).let { checkout ->
                val pagesRead = (p2 as Number).toLong()
                // Numbers are narrowed here, so page values beyond Int range are truncated by
                // toInt.
                val endPage = (p3 as Number).toInt()
                val startPage = (p4 as Number).toInt()
                (receiver as EvmeRiaReaderViewModel).evmeRiaRepository.sendStat(
                    stat = PaperStatEntry(
                        checkoutId = checkout.id,
                        startPage = startPage,
                        endPage = endPage,
                        pagesRead = pagesRead,
                    ),
                )
            }
            // The stat branch always yields Unit, whatever sendStat returns.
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
