package app.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.widgets.Dividers

/** Shared list pieces under the names the sign-up and organization lists use. */
object CommonComponents {
    /** The list divider: see [Dividers.divider]. */
    @JvmStatic
    fun ListDivider(modifier: Modifier?, color: Long, composer: Composer, changed: Int, defaults: Int) =
        Dividers.divider(modifier, color, composer, changed, defaults)
}
