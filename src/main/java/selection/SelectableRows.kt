package selection

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compose.ComposeScreens

/** The selectable row under the name the bookshelf screens use: see [ComposeScreens.selectableRow]. */
object SelectableRows {
    @JvmStatic
    fun optionRow(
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
