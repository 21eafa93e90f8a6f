/*
 * Draws one frame of the marker overlay on the draw scope in a fixed order: the optional
 * background image, a call tinted with overlayColor, the panel shape, and then, only when there is
 * more than one column, one marker rectangle per distinct rect. The panel's position and size come
 * from panelTop, panelBottom, panelWidth and contentOffset. Each marker is placed from its own
 * rect, the range taken from the page rects, and the shared marker offset and visibility states.
 */
package app.reader.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.reader.rectBottom
import app.reader.visibleRange
import com.telnetro.readingsystem.base.VisibleContentRectData
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
import C1.a

/** Draws the overlay, its panel and one marker per visible content rect on a canvas. */
class ChapterMarkerDrawer(
    val overlayColor: Long,
    val panelTop: Float,
    val contentOffset: Float,
    val panelWidth: Float,
    val panelBottom: Float,
    val columnCount: Int,
    val visibleRects: List<VisibleContentRectData>,
    val backgroundImageState: MutableState<Any?>,
    val pageRectsState: MutableState<Any?>,
    val markerRectsState: MutableState<Any?>,
    val markerColor: Long,
    val markerVisibleState: MutableState<Any?>,
    val markerOffsetState: MutableState<Any?>,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(drawScopeArg: Any?): Any? {
        val drawScope = drawScopeArg as V0.d_2
        // A null value in backgroundImageState just skips the image call.
        val backgroundImage = backgroundImageState.getValue() as T0.e_2?
        if (backgroundImage != null) {
            L0.y_2.j(drawScope, backgroundImage, null, 62)
        }
        L0.y_2.p(drawScope, Color.b(0.75f, overlayColor), 0L, 0L, 0.0f, 0, 126)
        val padding = drawScope.T(12)
        val top = drawScope.T(panelTop - contentOffset)
        val width = drawScope.T(panelWidth)
        val doublePadding = padding * 2
        val innerWidth = width - doublePadding
        val height = drawScope.T(panelBottom - panelTop)
        // One column uses 16 for both radii; every other column count uses 24.
        val cornerRadius = drawScope.T(if (columnCount == 1) 16 else 24)
        val panelOffset = com.bumptech.glide.d_2.q(padding, top)
        val panelSize = i4.a_2.j(innerWidth, height)
        L0.y_2.r(drawScope, Color.Transparent, panelOffset, panelSize, b7.g_2.e(cornerRadius, cornerRadius), null, 0, 112)
        // With a column count of one or less, nothing is drawn past the panel.
        if (columnCount > 1) {
            @Suppress("UNCHECKED_CAST")
            val range = visibleRange(pageRectsState.getValue() as List<VisibleContentRectData>)
            val rangeStart = (range.a as Number).toDouble()
            val rangeEnd = (range.b as Number).toDouble()

            // Right edge of the widest visible rect
            val iterator = visibleRects.iterator()
            // The largest a + c of any clientRect in visibleRects: values of 300 and 420 give 420.
            // An empty list gives null, and the base for the marker width then becomes 0.
            val maxRight: Double?
            if (!iterator.hasNext()) {
                maxRight = null
            } else {
                val first = iterator.next()
                var right = first.clientRect.a + first.clientRect.c
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    right = Math.max(right, next.clientRect.a + next.clientRect.c)
                }
                maxRight = right
            }
            val maxRightPx = if (maxRight != null) drawScope.T(maxRight.toFloat()) else 0.0f

            val markerRects = markerRectsState.getValue() as List<*>
            // The page rects are turned into a set first, so duplicates among them drop out before
            // lc.n.T0 combines them with the marker rects.
            val combined = lc.n.T0((pageRectsState.getValue() as List<*>).toSet() as Iterable<*>, markerRects) as Iterable<*>

            // Keeps one rect per top coordinate
            val seenTops = HashSet<Any?>()
            // Only the first rect met for a given clientRect.b survives, so which rect is kept
            // depends on the order that lc.n.T0 produces.
            val distinctRects = ArrayList<VisibleContentRectData>()
            for (item in combined) {
                val clientRect = (item as VisibleContentRectData).clientRect
                if (seenTops.add(clientRect.b)) {
                    distinctRects.add(item)
                }
            }

            for (data in distinctRects) {
                val rect = data.component1()
                val bottom = rectBottom(rect)
                val rectTop = rect.b
                // A rect crosses a bound when its top is strictly above the bound and its bottom
                // strictly below it. Top 100, bottom 180 and rangeStart 150 give crossesStart
                // true; a rect whose bottom is exactly 150 does not cross.
                val crossesStart = bottom > rangeStart && rectTop < rangeStart
                val crossesEnd = rectBottom(rect) > rangeEnd && rectTop < rangeEnd
                var markerTop = rectTop.toFloat() - contentOffset
                // A rect that crosses the range end is pinned to rangeEnd, shifted by contentOffset
                // like the other markers.
                if (crossesEnd) {
                    markerTop = rangeEnd.toFloat() - contentOffset
                }
                // While markerVisibleState is true, the Dp value from markerOffsetState is added
                // to every marker's top before T is applied.
                if (markerVisibleState.getValue() as Boolean) {
                    markerTop += (markerOffsetState.getValue() as Dp).a
                }
                // Clamped so that no marker starts above the panel's top.
                val markerY = drawScope.T(markerTop).coerceAtLeast(top)
                val markerOffset = com.bumptech.glide.d_2.q(drawScope.T(rect.a.toFloat()), markerY)
                // Every marker gets the same width, maxRightPx less both paddings, whatever its
                // own rect is.
                val markerWidth = maxRightPx - doublePadding
                var markerHeight = drawScope.T(rect.d.toFloat())
                val panelEnd = top + height
                if (crossesStart) {
                    // For a rect crossing rangeStart, the part below rangeStart is taken off its
                    // height: bottom 180 and rangeStart 150 shrink the height by T(180) minus
                    // T(150).
                    markerHeight -= drawScope.T(rectBottom(rect).toFloat()) - drawScope.T(rangeStart.toFloat())
                }
                // Keeps the marker from running past the bottom of the panel
                if (markerHeight + markerY > panelEnd) {
                    // The marker then ends exactly at panelEnd: markerY 500, height 300 and
                    // panelEnd 700 give a height of 200.
                    markerHeight = panelEnd - markerY + markerHeight - markerHeight
                }
                val markerSize = i4.a_2.j(markerWidth, markerHeight)
                L0.y_2.p(drawScope, Color.b(0.7f, markerColor), markerOffset, markerSize, 0.0f, 24, 56)
            }
        }
        return Unit
    }
}
