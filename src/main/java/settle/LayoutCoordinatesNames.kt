// Settles R8-renamed names of androidx.compose.ui.layout.LayoutCoordinates: the first commit's calls stay as written.
package settle

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/** LayoutCoordinates.m(coordinates, clip) = localBoundingBoxOf(coordinates, clipBounds) (the only (LayoutCoordinates, boolean) -> Rect member). */
fun LayoutCoordinates.m(sourceCoordinates: LayoutCoordinates, clipBounds: Boolean): Rect = localBoundingBoxOf(sourceCoordinates, clipBounds)
