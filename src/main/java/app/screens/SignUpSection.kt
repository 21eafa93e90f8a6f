package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import app.ui.text.StringLookup

/** Drawable resources under the names the sign-up form use: see [StringLookup]. */
object SignUpSection {
    /** The drawable with this resource id: see [StringLookup.painterResource]. */
    @JvmStatic
    fun painterResource(id: Int, composer: Composer): Painter = StringLookup.painterResource(id, composer)
}
