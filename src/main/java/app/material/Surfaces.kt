// Settles a renamed class of androidx.compose.material (Material 2 SurfaceKt): the first commit's calls
// stay as written.
package app.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** SurfaceKt under the name the screens call it by: surface = Surface-F-jzlyU, compiled form (see y0.u0_2.l). */
object Surfaces {
    @JvmStatic
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Any?, contentColor: Any?, border: BorderStroke?, elevation: Number,
        content: Any?, composer: Composer, changed: Int, default: Int,
    ) = y0.u0_2.l(modifier, shape, color, contentColor, border, elevation, content, composer, changed, default)
}
