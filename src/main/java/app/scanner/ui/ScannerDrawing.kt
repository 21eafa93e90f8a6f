package app.scanner.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * The scanner overlay: dims the camera picture and clears the scan window, a band across the
 * upper third of the [boxScope]; while [loading] holds true (a lookup is running) the whole
 * picture stays dimmed.
 */
class ScannerDrawing(
    val boxScope: BoxWithConstraintsScope,
    val loading: MutableState<Any?>,
    val kind: Int,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawRect(Color.Black.copy(alpha = 0.5f))
        if (loading.value != true) {
            val width = scope.size.width * 0.8f
            val height = scope.size.height * 0.15f
            val left = (scope.size.width - width) / 2
            val top = scope.size.height * 0.33f - height / 2
            scope.drawRect(Color.Transparent, Offset(left, top), Size(width, height), blendMode = BlendMode.Clear)
        }
    }
}
