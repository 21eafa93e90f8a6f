package widgets

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer

/** A text colour that stays [color] (kind 0). */
class FixedColor(val kind: Int, val color: Color) : ColorProducer {
    override fun invoke(): Color = color
}
