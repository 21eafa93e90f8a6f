package app.units

import androidx.compose.ui.unit.Dp

/** A length in dp. */
typealias DpValue = Dp
