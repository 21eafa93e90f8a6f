package app.design

import androidx.compose.runtime.Composer
import app.ui.text.StringLookup

/** String resources under the names the sign-in screens use: see [StringLookup]. */
object DesignKit {
    /** The string with this resource id: see [StringLookup.text]. */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = StringLookup.text(id, composer)
}
