package app.downloads2

import androidx.compose.material.BottomSheetScaffoldState

/**
 * Collapses the bottom sheet, the same call clearCache makes.
 */
suspend fun refreshCache(scaffoldState: BottomSheetScaffoldState) {
    scaffoldState.bottomSheetState.collapse()
}
