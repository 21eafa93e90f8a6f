package app.ui.theme

import app.theme.Dimens
import ui.spacing.SpacingScale

/** The reader screens' spacing: the app's spacing scale. */
object ReaderDimens {
    val spacing: SpacingScale get() = Dimens.spacing
}
