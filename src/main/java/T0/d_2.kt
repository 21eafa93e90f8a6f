// Settles R8-renamed names of androidx.compose.ui.graphics: the first commit's calls stay as written.
package T0

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas

/** R8 name of androidx.compose.ui.graphics.AndroidCanvas_androidKt. */
object d_2 {
    /** getNativeCanvas(Canvas). */
    fun a(canvas: Canvas): android.graphics.Canvas = canvas.nativeCanvas
}
