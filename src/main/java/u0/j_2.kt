// Settles R8-renamed names of androidx.compose.foundation.shape: the first commit's calls stay as written.

package u0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** RoundedCornerShapeKt: c(dp as its raw float). */
object j_2 {
    @JvmStatic fun c(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))
}
