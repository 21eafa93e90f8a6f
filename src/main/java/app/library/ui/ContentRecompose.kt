@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.contact.ContactViews.ContactInfo
import app.links.LinkOpener
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition callback that calls ContactInfo again with its captured arguments.
 */
class ContentRecompose(
    private val modifier: Modifier,
    private val message: String,
    private val title: String,
    private val showLoadingSpinner: String,
    private val suppressError: LinkOpener,
    private val extraPadding: Color,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        ContactInfo(
            this.modifier,
            this.message,
            this.title,
            this.showLoadingSpinner,
            this.suppressError,
            this.extraPadding,
            composer,
            updateChangedFlags(this.changed or 1),
        )
    }
}
