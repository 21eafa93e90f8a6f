package app.ui.chips

import androidx.compose.runtime.Composer
import app.ui.text.StringLookup

/** String resources under the names the reader settings use: see [StringLookup]. */
object Chips {
    /** The string with this resource id: see [StringLookup.text]. */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = StringLookup.text(id, composer)
}
