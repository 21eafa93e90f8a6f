package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Shapes that compiled code reads from androidx.compose.ui.graphics. */
object Shapes {
    /** RectangleShape. */
    @JvmStatic
    val rectangle: Shape get() = RectangleShape
}
