/*
 * Holds the arguments of one ContactInfo call so Compose can run that call again as a restart
 * lambda that takes a Composer and an int.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.contact.ContactViews.ContactInfo
import app.links.LinkOpener
import androidx.compose.runtime.updateChangedFlags

class ContentRecompose(
    private val modifier: Modifier,
    private val email: String,
    private val phone: String,
    private val website: String,
    private val opener: LinkOpener,
    private val color: Color,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        // The force argument is not used; the stored changed flags, with bit 0 set, go through
        // updateChangedFlags to ContactInfo.
        ContactInfo(
            this.modifier,
            this.email,
            this.phone,
            this.website,
            this.opener,
            this.color,
            composer,
            updateChangedFlags(this.changed or 1),
        )
    }
}
