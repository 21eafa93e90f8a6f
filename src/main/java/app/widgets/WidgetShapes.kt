package app.widgets

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Shapes of the app's widgets. */
object WidgetShapes {
    /** A header bar: rounded at its bottom corners. */
    val headerShape: Shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
}
