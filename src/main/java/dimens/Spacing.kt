package dimens

import androidx.compose.ui.unit.Dp
import app.theme.Dimens

/** The settings screen's spacing: the medium step of the app's spacing scale (app.theme.Dimens). */
object Spacing {
    val medium: Dp get() = Dimens.spacing.small
}
