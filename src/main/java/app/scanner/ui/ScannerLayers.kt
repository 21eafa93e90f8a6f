package app.scanner.ui

import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Graphics layers of the scanner overlay. */
object ScannerLayers {
    /** Draws the overlay offscreen, so the scan window can be cleared out of the dimmed layer. */
    val GRAPHICS_LAYER: GraphicsLayerScope.() -> Unit = { compositingStrategy = CompositingStrategy.Offscreen }
}
