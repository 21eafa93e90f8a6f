package app.screen

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Shapes of the screens' bars. */
object ScreenShapes {
    /** A screen's top bar: rounded at its bottom corners. */
    val toolbarShape: Shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
}
