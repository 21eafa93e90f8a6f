package app.layout

import androidx.compose.foundation.layout.PaddingValues

/** Padding values. */
typealias ContentPadding = PaddingValues
