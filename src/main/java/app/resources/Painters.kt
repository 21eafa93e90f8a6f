package app.resources

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import app.ui.text.StringLookup

/** Drawable resources under the names the player screens use: see [StringLookup]. */
object Painters {
    /** The drawable with this resource id: see [StringLookup.painter]. */
    @JvmStatic
    fun painterResource(id: Int, composer: Composer): Painter = StringLookup.painter(id, composer)
}
