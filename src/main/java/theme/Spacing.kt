package theme

import app.theme.Dimens
import ui.spacing.SpacingScale

/** The app's spacing scale (app.theme.Dimens.spacing) for the ElriDex list header. */
object Spacing {
    val Default: SpacingScale get() = Dimens.spacing
}
