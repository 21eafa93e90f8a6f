@file:Suppress("UNCHECKED_CAST")
// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package app.animation2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor

/** IconKt: a = Icon-ww6aTOc(painter, contentDescription, modifier, tint[, composer, changed, default]). */
object V0_2 {
    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
        val block: @Composable () -> Unit = {
            Icon(
                painter,
                contentDescription,
                if (default and 0x4 != 0 || modifier == null) Modifier else modifier,
                if (default and 0x8 != 0) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else Color(tint.toULong()),
            )
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** The same with the tint as a boxed Color (Color.box-impl at the call site). */
    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, default: Int) =
        a(painter, contentDescription, modifier, tint.value.toLong(), composer, changed, default)

    /** The idiomatic form some rebuilt source composables use. */
    @Composable
    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long) {
        Icon(painter, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
    }
}
