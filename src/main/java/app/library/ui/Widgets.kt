package app.library.ui

import androidx.compose.runtime.Composer
import app.ui.text.StringLookup

/** String resources under the names the library screens use: see [StringLookup]. */
object Widgets {
    /** The string with this resource id: see [StringLookup.text]. */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = StringLookup.text(id, composer)

    /** The formatted string with this resource id: see [StringLookup.formatted]. */
    @JvmStatic
    fun formattedStringResource(id: Int, args: Array<out Any?>, composer: Composer): String =
        StringLookup.formatted(id, args, composer)
}
