package theme

import androidx.compose.ui.unit.Dp
import app.theme.Dimens
import ui.spacing.SpacingScale

/** The app's spacing scale and its small/medium/large steps (app.theme.Dimens.spacing). */
object AppSpacing {
    val values: SpacingScale get() = Dimens.spacing
    val extraSmall: Dp get() = Dimens.spacing.tiny
    val small: Dp get() = Dimens.spacing.extraSmall
    val medium: Dp get() = Dimens.spacing.small
    val large: Dp get() = Dimens.spacing.medium
}
