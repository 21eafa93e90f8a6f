package app.designsystem

import androidx.compose.runtime.Composer
import app.ui.text.StringLookup

/** Shared helpers under the names the organization screens use. */
object DesignComponents {
    /** The string with this resource id: see [StringLookup.text]. */
    @JvmStatic
    fun string(id: Int, composer: Composer): String = StringLookup.text(id, composer)

    /** The formatted string with this resource id: see [StringLookup.formatted]. */
    @JvmStatic
    fun formattedString(id: Int, args: Array<out Any?>, composer: Composer): String = StringLookup.formatted(id, args, composer)
}
