// Settles R8-renamed names of androidx.compose.ui.graphics (Brush): the first commit's calls stay as written.
package Ra

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Ra.b_2: an R8-merged class. Constructed with an id it is one of the app's merged lambdas
 * (RequestLogger keeps an instance of id 22; the first commit holds no body for it, and nothing calls
 * it). Its static Z is Brush.Companion.verticalGradient(colors, startY, endY).
 */
class b_2(@JvmField val id: Int) {
    companion object {
        /** Brush.verticalGradient-8A-3gB4(colors, startY, endY, TileMode.Clamp). */
        @JvmStatic
        fun Z(colors: List<Color>, startY: Float, endY: Float): Brush = Brush.verticalGradient(colors, startY, endY)
    }
}
