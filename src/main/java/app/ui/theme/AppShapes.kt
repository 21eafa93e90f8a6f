package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The rounded outline of the checkout cards (8 dp corners, a plain choice: the original is lost). */
object AppShapes {
    val Rounded: Shape = RoundedCornerShape(8.dp)
}
