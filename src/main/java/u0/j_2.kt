// Settles R8-renamed names of androidx.compose.foundation.shape: the first commit's calls stay as written.

package u0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** RoundedCornerShapeKt: a = CircleShape, a(percent), b(4 percents), c(dp as its raw float). */
object j_2 {
    @JvmStatic val a: RoundedCornerShape get() = CircleShape
    @JvmStatic fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
    @JvmStatic fun b(topStartPercent: Int, topEndPercent: Int, bottomEndPercent: Int, bottomStartPercent: Int): RoundedCornerShape =
        RoundedCornerShape(topStartPercent, topEndPercent, bottomEndPercent, bottomStartPercent)
    @JvmStatic fun c(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))
}
