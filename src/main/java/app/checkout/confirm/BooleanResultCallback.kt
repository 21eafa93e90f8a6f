package app.checkout.confirm

import app.profile.BookActionHandler
import kotlin.jvm.internal.Lambda

/**
 * Both branches do the same thing, so variant has no effect on behaviour.
 */
class BooleanResultCallback(
    val doAfterCallback: W3.B_2,
    val callbackAfterDo: BookActionHandler,
    val variant: Int
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        when (variant) {
            0 -> {
                // A true confirmation runs o() on the stored W3.B_2 and the handler is skipped; a
                // false one calls the handler with null instead.
                if (confirmed) {
                    doAfterCallback.o()
                } else {
                    callbackAfterDo.invoke(null)
                }
            }
            else -> {
                if (confirmed) {
                    doAfterCallback.o()
                } else {
                    callbackAfterDo.invoke(null)
                }
            }
        }
    }
}
