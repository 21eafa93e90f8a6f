package components

import androidx.compose.runtime.Composer
import app.ui.text.StringLookup

/** String resources under the names the account settings use: see [StringLookup]. */
object UiKit {
    /** The string with this resource id: see [StringLookup.text]. */
    @JvmStatic
    fun string(id: Int, composer: Composer): String = StringLookup.text(id, composer)

    /** The formatted string with this resource id: see [StringLookup.formatted]. */
    @JvmStatic
    fun formattedString(id: Int, args: Array<out Any?>, composer: Composer): String = StringLookup.formatted(id, args, composer)
}
