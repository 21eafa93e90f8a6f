package app.ui.theme

import app.theme.Dimens
import ui.spacing.SpacingScale

/** The app's spacing scale (app.theme.Dimens.spacing) for the stat cells. */
object AppSpacing {
    val SPACING: SpacingScale get() = Dimens.spacing
}
