package app.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The height of a button of this size (AppButton's: 36 dp small, 56 dp large), as ChipContent reads it. */
val ButtonSize.height: Dp
    get() = when (this) {
        ButtonSize.Small -> 36.dp
        ButtonSize.Large -> 56.dp
    }
