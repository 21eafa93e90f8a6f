package ui.spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's spacing steps in ascending order, given in dp. */
class SpacingScale(extraSmall: Int, small: Int, medium: Int, large: Int, extraLarge: Int, extraExtraLarge: Int) {
    val extraSmall: Dp = extraSmall.dp
    val small: Dp = small.dp
    val medium: Dp = medium.dp
    val large: Dp = large.dp
    val extraLarge: Dp = extraLarge.dp
    val extraExtraLarge: Dp = extraExtraLarge.dp
}
