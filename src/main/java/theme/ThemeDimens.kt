package theme

import androidx.compose.ui.unit.Dp
import app.theme.Dimens

/** Paddings of the theme picker; plain steps of the app's spacing scale (the original values are lost). */
object ThemeDimens {
    val itemPadding: Dp get() = Dimens.spacing.itemPadding
    val screenPadding: Dp get() = Dimens.spacing.horizontalPadding
}
