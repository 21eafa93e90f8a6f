package app.charts

/** The stats overview's scroll state: the member stats screen passes its list state. */
typealias ChartState = androidx.compose.foundation.lazy.LazyListState
