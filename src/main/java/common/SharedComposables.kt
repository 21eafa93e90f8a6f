package common

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import app.ui.text.StringLookup

/** Drawable resources under the names the bookshelf and player screens use: see [StringLookup]. */
object SharedComposables {
    /** The drawable with this resource id: see [StringLookup.painterResource]. */
    @JvmStatic
    fun painterResource(id: Int, composer: Composer): Painter = StringLookup.painterResource(id, composer)
}
