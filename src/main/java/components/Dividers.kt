package components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The list divider under the name the bookshelf screens use: see [app.ui.widgets.Dividers.divider]. */
object Dividers {
    @JvmStatic
    fun horizontal(modifier: Modifier?, color: Long, composer: Composer, changed: Int, defaults: Int) =
        app.ui.widgets.Dividers.divider(modifier, color, composer, changed, defaults)
}
