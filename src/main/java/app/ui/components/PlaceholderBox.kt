@file:Suppress("UNCHECKED_CAST")
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.util2.AppHelpers

/**
 * A placeholder box (ContentSlot recomposes it): [modifier] filled with the colour [seed] (a packed
 * Color value); bit 0 of [defaults] leaves the modifier at its default.
 */
fun AppHelpers.Companion.PlaceholderBox(modifier: Modifier?, seed: Long, composer: Composer, changed: Int, defaults: Int) {
    val m = if (defaults and 0x1 != 0 || modifier == null) Modifier else modifier
    val block: @Composable () -> Unit = { Box(m.background(Color(seed.toULong()))) }
    (block as (Composer, Int) -> Unit).invoke(composer, 0)
}
