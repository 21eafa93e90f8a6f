package resources

import androidx.compose.runtime.Composer
import app.ui.text.StringLookup

/** String resources under the names the bookshelf ranges use: see [StringLookup]. */
object ResourceText {
    /** The string with this resource id: see [StringLookup.text]. */
    @JvmStatic
    fun string(id: Int, composer: Composer): String = StringLookup.text(id, composer)
}
