package app.ui.resources

import androidx.compose.runtime.Composer
import app.ui.text.StringLookup

/** String resources under the names the stats cells use: see [StringLookup]. */
object Strings {
    /** The string with this resource id: see [StringLookup.text]. */
    @JvmStatic
    fun get(id: Int, composer: Composer): String = StringLookup.text(id, composer)

    /** The string with this resource id: see [StringLookup.text]. */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = StringLookup.text(id, composer)
}
