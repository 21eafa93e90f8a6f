package app.lazygrid

import androidx.compose.foundation.lazy.grid.LazyGridState

/** The scroll state of a lazy grid. */
typealias GridScrollState = LazyGridState
