/*
 * Positions a popup next to an anchor. It tries several horizontal and vertical candidates in
 * turn, and takes the first that fits the window. The chosen rectangle is reported to a callback
 * before the offset is returned. The file-wide INVISIBLE_REFERENCE suppression covers the
 * reference to MenuVerticalMargin from material3. equals and hashCode use the three constructor
 * values, so two providers built from the same values compare equal.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.material3.MenuVerticalMargin
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class PopoverPositionProvider(
    private val contentOffset: DpOffset,
    private val density: Density,
    private val onPositionCalculated: Function2<IntRect, IntRect, Unit>
) : PopupPositionProvider {
    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset {
        val margin = MenuVerticalMargin
        // Dp values are converted with the stored density. The result is the vertical gap kept
        // from the window's top and bottom edges.
        val marginPx = with(density) { margin.roundToPx() }
        val contentOffsetXPx = with(density) { contentOffset.x.roundToPx() }
        val contentOffsetYPx = with(density) { contentOffset.y.roundToPx() }
        // The x offset moves the anchor's start edge right and its end edge left.
        val anchorStartX = anchorBounds.left + contentOffsetXPx
        val anchorEndX = anchorBounds.right - contentOffsetXPx

        val popupWidth = popupContentSize.width
        val windowWidth = windowSize.width

        // Left-to-right tries to start at the anchor, then end at it, then falls back to a window
        // edge. Right-to-left tries the end first.
        val xCandidates = if (layoutDirection == LayoutDirection.Ltr) {
            listOf(
                anchorStartX,
                anchorEndX - popupWidth,
                if (anchorBounds.left < 0) 0 else windowWidth - popupWidth
            )
        } else {
            listOf(
                anchorEndX - popupWidth,
                anchorStartX,
                if (anchorBounds.right <= windowWidth) 0 else windowWidth - popupWidth
            )
        }
        // First candidate that fits in the window, else aligned to the anchor's end.
        val popupX = xCandidates.firstOrNull { it >= 0 && it + popupWidth <= windowWidth }
            ?: (anchorEndX - popupWidth)

        // Despite the names, anchorTopY is the y just below the anchor and anchorBottomY is the y
        // just above it.
        val anchorTopY = anchorBounds.bottom + contentOffsetYPx
        val anchorBottomY = anchorBounds.top - contentOffsetYPx

        val popupHeight = popupContentSize.height
        val windowHeight = windowSize.height

        // In order, the candidates are: below the anchor (never above the margin), above it,
        // centred on its top edge, and against the window's bottom margin.
        val yCandidates = listOf(
            maxOf(anchorTopY, marginPx),
            anchorBottomY - popupHeight,
            anchorBounds.top - popupHeight / 2,
            windowHeight - popupHeight - marginPx
        )
        // First candidate that keeps the margin on both sides, else placed above the anchor.
        val popupY = yCandidates.firstOrNull { it >= marginPx && it + popupHeight <= windowHeight - marginPx }
            ?: (anchorBottomY - popupHeight)

        // The callback runs on every position calculation, with both rectangles in window
        // coordinates.
        onPositionCalculated(anchorBounds, IntRect(popupX, popupY, popupX + popupWidth, popupY + popupHeight))
        return IntOffset(popupX, popupY)
    }

    /**
     * onPositionCalculated is compared with its own equals. For an ordinary lambda that is
     * identity, so a newly created callback makes two providers unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopoverPositionProvider) return false

        if (contentOffset != other.contentOffset) return false
        if (density != other.density) return false
        if (onPositionCalculated != other.onPositionCalculated) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal providers hash alike.
     */
    override fun hashCode(): Int {
        var result = contentOffset.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + onPositionCalculated.hashCode()
        return result
    }

    override fun toString(): String {
        return "PopoverPositionProvider(contentOffset=$contentOffset, density=$density, onPositionCalculated=$onPositionCalculated)"
    }
}
