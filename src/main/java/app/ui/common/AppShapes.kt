package app.ui.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/** The home screen's toggle row: a fully rounded pill (a plain choice, the original is lost). */
object AppShapes {
    val toggleRow: Shape = RoundedCornerShape(50)
}
