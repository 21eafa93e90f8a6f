package app.widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import app.ui.text.StringLookup

/** Drawable resources under the names the close icons use: see [StringLookup]. */
object Composables {
    /** The drawable with this resource id: see [StringLookup.painterResource]. */
    @JvmStatic
    fun painterResource(id: Int, composer: Composer): Painter = StringLookup.painterResource(id, composer)
}
