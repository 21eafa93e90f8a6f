package app.checkout.confirm

import androidx.navigation.NavController
import app.profile.BookActionHandler
import kotlin.jvm.internal.Lambda

/**
 * Both branches do the same thing, so variant has no effect on behaviour.
 */
class BooleanResultCallback(
    val doAfterCallback: NavController,
    val callbackAfterDo: BookActionHandler,
    val variant: Int
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        when (variant) {
            0 -> {
                // A true confirmation runs popBackStack() on the stored NavController and the handler is skipped; a
                // false one calls the handler with null instead.
                if (confirmed) {
                    doAfterCallback.popBackStack()
                } else {
                    callbackAfterDo.invoke(null)
                }
            }
            else -> {
                if (confirmed) {
                    doAfterCallback.popBackStack()
                } else {
                    callbackAfterDo.invoke(null)
                }
            }
        }
    }
}
