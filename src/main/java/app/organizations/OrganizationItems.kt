package app.organizations

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compose.ComposeScreens

/** The organization list's pieces. */
object OrganizationItems {
    /** One organization as a selectable row: see [ComposeScreens.selectableRow]. */
    @JvmStatic
    fun OrganizationRow(
        onClick: () -> Unit,
        modifier: Modifier?,
        title: String,
        selected: Boolean,
        onAction: (() -> Unit)?,
        showAction: Boolean,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = ComposeScreens.selectableRow(onClick, modifier, title, selected, onAction, showAction, enabled, composer, changed, defaults)
}
