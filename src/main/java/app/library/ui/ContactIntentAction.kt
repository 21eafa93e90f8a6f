/*
 * Runs one contact action picked by an integer kind: 0 opens a web address, 1 starts an e-mail,
 * and any other value dials a phone number, each with the same stored value. An exception from any
 * of these calls becomes a prefixed message for onError and does not propagate.
 */
package app.library.ui

import android.content.Context
import app.common.openUrl
import app.common.sendEmail
import app.common.dialPhone

class ContactIntentAction(
    private val context: Context,
    private val value: String,
    private val onError: Function1<String, Unit>,
    private val intentKind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (intentKind) {
            0 ->
                try {
                    context.openUrl(value)
                } catch (e: Exception) {
                    onError("website error: ${e.message}")
                }
            1 ->
                try {
                    context.sendEmail(value)
                } catch (e: Exception) {
                    onError("email error: ${e.message}")
                }
            else ->
                try {
                    context.dialPhone(value)
                } catch (e: Exception) {
                    onError("phone error: ${e.message}")
                }
        }
    }
}
