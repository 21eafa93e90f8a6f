package app.groupstats

import androidx.compose.material.BottomSheetScaffoldState

/**
 * Suspends until the bottom sheet has collapsed; nothing else is collected here.
 */
suspend fun BottomSheetScaffoldState.collectStats() {
    bottomSheetState.collapse()
}
