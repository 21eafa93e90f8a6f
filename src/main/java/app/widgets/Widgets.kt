package app.widgets

import androidx.compose.runtime.Composer
import app.ui.text.StringLookup

/** Shared widget helpers under the names the library screens use. */
object Widgets {
    /** The string with this resource id: see [StringLookup.text]. */
    @JvmStatic
    fun string(id: Int, composer: Composer): String = StringLookup.text(id, composer)
}
