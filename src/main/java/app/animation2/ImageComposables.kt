// Settles a renamed class of androidx.compose.material: the first commit's calls stay as written.
package app.animation2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Material 2's IconKt under the name the rebuild gave it (the same class as V0_2): icon is
 * Icon-ww6aTOc(painter, contentDescription, modifier, tint) in its compiled form, with the changed
 * and default masks.
 */
object ImageComposables {
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        V0_2.a(painter, contentDescription, modifier, tint, composer, changed, default)

    /** The same with the tint as a boxed Color. */
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, default: Int) =
        V0_2.a(painter, contentDescription, modifier, tint, composer, changed, default)
}
