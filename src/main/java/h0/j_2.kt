@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.material (OutlinedTextField): the first commit's calls stay as written.
package h0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * h0.j_2: an R8 lambda group. Kind 4 (the only one the first commit builds) is the draw block of
 * Material's OutlinedTextFieldKt.outlineCutout(labelSize, paddingValues), passed to drawWithContent:
 * the border is drawn with a gap cut out behind the label (4 dp of inner padding on each side).
 */
class j_2(private val labelSize: Long, private val paddingValues: PaddingValues, private val kind: Int) :
    (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        with(scope) {
            val label = Size(labelSize)
            val labelWidth = label.width
            if (labelWidth > 0f) {
                val innerPadding = 4.dp.toPx()
                val leftLtr = paddingValues.calculateLeftPadding(layoutDirection).toPx() - innerPadding
                val rightLtr = leftLtr + labelWidth + 2 * innerPadding
                val left = if (layoutDirection == LayoutDirection.Rtl) size.width - rightLtr else leftLtr.coerceAtLeast(0f)
                val right = if (layoutDirection == LayoutDirection.Rtl) size.width - leftLtr.coerceAtLeast(0f) else rightLtr
                val labelHeight = label.height
                clipRect(left, -labelHeight / 2, right, labelHeight / 2, ClipOp.Difference) {
                    this@with.drawContent()
                }
            } else {
                drawContent()
            }
        }
    }
}
