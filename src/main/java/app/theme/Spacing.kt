package app.theme

import ui.spacing.SpacingScale

/** The app's spacing scale under the names the sign-up, search and media screens read it by. */
object Spacing {
    val values: SpacingScale get() = Dimens.spacing
    val Default: SpacingScale get() = Dimens.spacing
}
