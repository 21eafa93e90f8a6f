package app.ui.loans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

// Library names as HomeScreens.kt writes them.

/** A Row's default horizontal arrangement (Arrangement.Start). */
internal val Arrangement.rowHorizontal: Arrangement.Horizontal get() = Arrangement.Start

/** A Row's default vertical alignment (Alignment.Top). */
internal val Alignment.Companion.top: Alignment.Vertical get() = Alignment.Top

