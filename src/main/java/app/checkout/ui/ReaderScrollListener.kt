/*
 * Forwards a rectangle to onTrigger, tagged with a ScrollTrigger. Variant 0 receives
 * LayoutCoordinates and measures them against the root, while any other variant receives a ready
 * Rect and tags it ScrollLimit.
 */
package app.checkout.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import app.ui.components.ScrollTrigger
import kotlin.jvm.internal.Lambda

class ReaderScrollListener(
    private val onTrigger: Function2<ScrollTrigger, Rect, Unit>,
    private val variant: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p0: Any?) {
        when (variant) {
            0 -> {
                // Reports the laid-out content bounds relative to the root as the end of the content.
                val coordinates = p0 as LayoutCoordinates
                val trigger = ScrollTrigger.ContentEnd
                // Passing true for clipBounds clips the box to the ancestors' bounds, so partly
                // hidden content reports only its visible part.
                val bounds = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true)
                onTrigger(trigger, bounds)
            }
            else -> {
                val bounds = p0 as Rect
                val trigger = ScrollTrigger.ScrollLimit
                onTrigger(trigger, bounds)
            }
        }
    }
}
