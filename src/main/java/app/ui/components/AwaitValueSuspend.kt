/*
 * Collapses the scaffold's bottom sheet, suspending while that collapse runs.
 */
package app.ui.components

import androidx.compose.material.BottomSheetScaffoldState

internal suspend fun awaitValueSuspend(source: BottomSheetScaffoldState) {
    source.bottomSheetState.collapse()
}
