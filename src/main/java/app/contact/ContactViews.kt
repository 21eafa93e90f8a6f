package app.contact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.links.LinkOpener
import app.ui.components.invokeComposable

/** The organisation's contact details, as compiled Compose calls them. */
object ContactViews {
    /**
     * The [email], [phone] and [website] that are given, one line each in [color]; tapping one opens
     * it with [opener] (as a mailto:, tel: or web address).
     */
    fun ContactInfo(
        modifier: Modifier,
        email: String?,
        phone: String?,
        website: String?,
        opener: LinkOpener,
        color: Color,
        composer: Composer,
        changed: Int,
    ) = invokeComposable(composer, 0) {
        Column(modifier) {
            if (!email.isNullOrEmpty()) Text(email, Modifier.clickable { opener.open("mailto:$email") }, color = color)
            if (!phone.isNullOrEmpty()) Text(phone, Modifier.clickable { opener.open("tel:$phone") }, color = color)
            if (!website.isNullOrEmpty()) Text(website, Modifier.clickable { opener.open(website) }, color = color)
        }
    }
}
