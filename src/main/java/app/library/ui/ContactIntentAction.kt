package app.library.ui

import android.content.Context
import contact.ContactLauncher

class ContactIntentAction(
    private val context: Context,
    private val value: String,
    private val onError: Function1<String, Unit>,
    private val intentKind: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Zero opens a website and one sends an e-mail. Any other value, including a negative one,
        // dials a phone number.
        when (intentKind) {
            0 ->
                try {
                    ContactLauncher.openWebsite(context, value)
                } catch (e: Exception) {
                    // Launcher exceptions are reported through onError and never rethrown; the
                    // prefix names which action failed.
                    onError("website error: ${e.message}")
                }
            1 ->
                try {
                    ContactLauncher.sendEmail(context, value)
                } catch (e: Exception) {
                    onError("email error: ${e.message}")
                }
            else ->
                try {
                    ContactLauncher.dialPhone(context, value)
                } catch (e: Exception) {
                    onError("phone error: ${e.message}")
                }
        }
    }
}
