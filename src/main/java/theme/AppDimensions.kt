package theme

import androidx.compose.ui.unit.Dp
import app.theme.Dimens
import ui.spacing.SpacingScale

/**
 * Spacings of the reader and profile screens. The original values are lost: the spacing is the app's
 * scale, the paddings are its steps, and the scale factor is a plain 1 (no extra scaling).
 */
object AppDimensions {
    val SPACING: SpacingScale get() = Dimens.spacing
    val padding: Dp get() = Dimens.padding
    val topPadding: Dp get() = Dimens.spacing.topPadding
    const val scale: Float = 1f
}
