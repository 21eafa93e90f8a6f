package app.theme

import ui.spacing.SpacingScale

/** The app's spacing scale, read as `spacing.x` by the screens that import app.theme.spacing. */
val spacing: SpacingScale get() = Dimens.spacing
