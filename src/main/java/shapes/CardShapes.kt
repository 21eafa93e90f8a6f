package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The shapes of the settings' section cards. */
object CardShapes {
    val rounded: Shape = RoundedCornerShape(8.dp)
}
