@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.ui.unit (IntOffsetKt): the first commit's calls stay as written.

package S6

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import app.support.AppHelpers

/** Merged statics: h = IntOffset(x, y) as its packed long, z = the app's angled gradient. */
object h_2 {
    @JvmStatic fun h(x: Int, y: Int): Long = IntOffset(x, y).packedValue

    /**
     * The app's AppHelpers.createLinearGradient, which R8 moved here (the theme card's gradient,
     * EdgeTreatment.bookCollectionCard): the size comes as Size's packed long, the angle in degrees.
     */
    @JvmStatic fun z(size: Long, angle: Int, colors: List<Color>): Brush = AppHelpers.createLinearGradient(Size(size), angle.toFloat(), colors)
}
