package app.ui.resources

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import app.ui.text.StringLookup

/** Drawable resources under the names the home screen use: see [StringLookup]. */
object ResourceWidgets {
    /** The drawable with this resource id: see [StringLookup.painterResource]. */
    @JvmStatic
    fun painter(id: Int, composer: Composer): Painter = StringLookup.painterResource(id, composer)
}
