package components

import androidx.compose.runtime.Composer
import app.ui.text.StringLookup

/** Shared helpers under the names the home and loans screens use. */
object Components {
    /** The string with this resource id: see [StringLookup.text]. */
    @JvmStatic
    fun string(id: Int, composer: Composer): String = StringLookup.text(id, composer)

    /** The same as [string]. */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = StringLookup.text(id, composer)
}
