package app.reader.ui

import androidx.compose.ui.unit.Dp
import app.theme.Dimens

/**
 * The gap at the ends of the reader's horizontal lists. Its original value is lost: the app's
 * horizontal step, as the other row insets use it.
 */
val HorizontalItemSpacing: Dp get() = Dimens.spacing.horizontal
