package ui.spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's spacing steps in ascending order, given in dp. */
class SpacingScale(extraSmall: Int, small: Int, medium: Int, large: Int, extraLarge: Int, extraExtraLarge: Int) {
    val extraSmall: Dp = extraSmall.dp
    val small: Dp = small.dp
    val medium: Dp = medium.dp
    val large: Dp = large.dp
    val extraLarge: Dp = extraLarge.dp
    val extraExtraLarge: Dp = extraExtraLarge.dp

    // The names the screens read the steps under. Their original values are lost: plain choices
    // from the steps above (the smallest, 4 dp, is a half step the screens use as well).
    val tiny: Dp = 4.dp
    val itemSpacing: Dp get() = this.extraSmall
    val itemGap: Dp get() = this.extraSmall
    val itemPadding: Dp get() = this.extraSmall
    val gap: Dp get() = this.extraSmall
    val spacing: Dp get() = this.extraSmall
    val standard: Dp get() = this.extraSmall
    val textPadding: Dp get() = this.extraSmall
    val vertical: Dp get() = this.extraSmall
    val verticalPadding: Dp get() = this.extraSmall
    val bottom: Dp get() = this.extraSmall
    val padding: Dp get() = this.small
    val contentPadding: Dp get() = this.small
    val horizontal: Dp get() = this.small
    val horizontalPadding: Dp get() = this.small
    val edge: Dp get() = this.small
    val gutter: Dp get() = this.small
    val startInset: Dp get() = this.small
    val inset: Dp get() = this.small
    val base: Dp get() = this.small
    val top: Dp get() = this.small
    val topPadding: Dp get() = this.small
    val sectionPadding: Dp get() = this.small
    val sectionSpacing: Dp get() = this.medium
    val screenPadding: Dp get() = this.small
    val sectionTopPadding: Dp get() = this.medium
    val topSpacing: Dp get() = this.small
    val rowSpacing: Dp get() = this.extraSmall
    val buttonBottom: Dp get() = this.medium
    val fieldBottom: Dp get() = this.small
    val bottomSpacing: Dp get() = this.small
    val textHorizontal: Dp get() = this.small
    val spacingSmall: Dp get() = this.extraSmall
    val spacingMedium: Dp get() = this.small
    val spacingLarge: Dp get() = this.medium

    // R8-renamed names of the six steps, in constructor order (a = 8 ... f = 56; c reads as c_2).
    val a: Dp get() = this.extraSmall
    val b: Dp get() = this.small
    val c_2: Dp get() = this.medium
    val e: Dp get() = this.extraLarge
    val f: Dp get() = this.extraExtraLarge
}
