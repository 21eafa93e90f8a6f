/*
 * Draws a page indicator with an explicit Composer: the body runs through invokeComposable with 0
 * as its changed flags, laying out fixed 8dp circles 6dp apart.
 */
package indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.invokeComposable

/**
 * A row of [total] dots, the one at [current] (0-based) in the theme's primary colour, as compiled
 * Compose calls it (PageIndicatorRestart).
 */
fun PageIndicator(current: Int, total: Int, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) =
    invokeComposable(composer, 0) {
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (page in 0 until total) {
                // With current 2 and total 4, dots 0, 1 and 3 get onSurface at 30% alpha; a
                // current outside 0 until total highlights none, and a total of 0 or less draws
                // nothing.
                val color = if (page == current) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface.copy(alpha = 0.3f)
                Box(Modifier.size(8.dp).background(color, CircleShape))
            }
        }
    }
