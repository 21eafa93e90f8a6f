package theme

import ui.spacing.SpacingScale

/** The app's spacing scale (app.theme.Dimens.spacing) for the screens that import theme.spacing. */
val spacing: SpacingScale get() = app.theme.Dimens.spacing
