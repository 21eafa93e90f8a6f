package app.library.ui

import androidx.compose.ui.unit.Dp
import ui.spacing.SpacingScale

/** The bottom padding step the settings titles read from the spacing scale: its small step. */
internal val SpacingScale.bottomPadding: Dp get() = small
