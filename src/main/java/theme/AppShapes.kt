package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/** The reader's sheet handle: a fully rounded pill (a plain choice, the original is lost). */
object AppShapes {
    val handle: Shape = RoundedCornerShape(50)
}
