package app.ui.widgets

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The list divider in its compiled calling form. */
object Dividers {
    /**
     * A Material divider. [color] is the packed Color value; bit 0 of [defaults] set: the default
     * modifier, bit 1: Material's default divider colour.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun divider(modifier: Modifier?, color: Long, composer: Composer, changed: Int, defaults: Int) {
        val dividerModifier = if (defaults and 0x1 != 0) Modifier else modifier ?: Modifier
        val body: @Composable () -> Unit = {
            if (defaults and 0x2 != 0) Divider(dividerModifier) else Divider(dividerModifier, color = Color(color.toULong()))
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
