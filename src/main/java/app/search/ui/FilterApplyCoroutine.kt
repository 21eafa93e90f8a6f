/*
 * Runs the apply callback, then suspends while the bottom sheet hides, so callers must start it
 * from a coroutine.
 */
package app.search.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun applyFilters(
    onApply: () -> Unit,
    scaffoldState: BottomSheetScaffoldState,
) {
    onApply()
    scaffoldState.bottomSheetState.hide()
}
