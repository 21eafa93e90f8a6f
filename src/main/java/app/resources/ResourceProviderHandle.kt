package app.resources

import androidx.compose.runtime.Composer
import app.ui.text.StringLookup

/** String resources under the name the sign-in screens use. */
object ResourceProviderHandle {
    /** The string with this resource id: see [StringLookup.text]. */
    @JvmStatic
    fun getString(id: Int, composer: Composer): String = StringLookup.text(id, composer)
}
