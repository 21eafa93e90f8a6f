package theme

import app.theme.Dimens
import ui.spacing.SpacingScale

/** The app's theme values the home screens read: its spacing scale. */
object Theme {
    val spacing: SpacingScale get() = Dimens.spacing
}
