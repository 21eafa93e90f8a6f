package textlayout

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * The inputs a min-lines text measurement depends on (direction, defaults-resolved style, density,
 * font resolver); [last] keeps the most recently created one for reuse.
 */
class LineConstrainer(
    val layoutDirection: LayoutDirection,
    val style: TextStyle,
    val density: Density,
    val fontFamilyResolver: FontFamily.Resolver,
) {
    companion object {
        @JvmStatic
        var last: LineConstrainer? = null
    }
}
