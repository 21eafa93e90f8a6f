package app.ui.popups

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntRect
import kotlin.math.max
import kotlin.math.min

/**
 * Position callback of the popover: from the anchor's bounds and the popup's bounds it works out the
 * point the popup scales from (the middle of the part of the popup that overlaps the anchor, as a
 * fraction of the popup's size) and writes it into [transformOrigin]. [kind] is the slot of the
 * compiled lambda group; the popover passes 8.
 */
class TransformOriginUpdater(
    private val kind: Int,
    private val transformOrigin: MutableState<TransformOrigin>
) : (IntRect, IntRect) -> Unit {
    override fun invoke(anchorBounds: IntRect, popupBounds: IntRect) {
        val pivotX = when {
            popupBounds.left >= anchorBounds.right -> 0f
            popupBounds.right <= anchorBounds.left -> 1f
            popupBounds.width == 0 -> 0f
            else -> {
                val centre = (max(anchorBounds.left, popupBounds.left) + min(anchorBounds.right, popupBounds.right)) / 2
                (centre - popupBounds.left).toFloat() / popupBounds.width
            }
        }
        val pivotY = when {
            popupBounds.top >= anchorBounds.bottom -> 0f
            popupBounds.bottom <= anchorBounds.top -> 1f
            popupBounds.height == 0 -> 0f
            else -> {
                val centre = (max(anchorBounds.top, popupBounds.top) + min(anchorBounds.bottom, popupBounds.bottom)) / 2
                (centre - popupBounds.top).toFloat() / popupBounds.height
            }
        }
        transformOrigin.value = TransformOrigin(pivotX, pivotY)
    }
}
