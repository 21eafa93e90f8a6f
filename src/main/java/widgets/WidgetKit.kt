package widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compose.ComposeScreens

/** Shared widgets under the names the organization picker uses. */
object WidgetKit {
    /** The selectable row: see [ComposeScreens.selectableRow]. */
    @JvmStatic
    fun selectableRow(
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
