package links

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.UriHandler

/**
 * Opens a contact detail of the library: kind 0 the web address through [linkHandler], kind 1
 * the phone number in the dialer, any other kind a mail to the address.
 */
class ContactAction(
    val context: Context,
    val value: String,
    val linkHandler: UriHandler,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> linkHandler.openUri(value)
            1 -> context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$value")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            else -> context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$value")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
