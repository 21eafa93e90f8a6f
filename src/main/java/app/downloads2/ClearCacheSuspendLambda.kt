package app.downloads2

import androidx.compose.material.BottomSheetScaffoldState

/**
 * Same body as refreshCache: both collapse the bottom sheet.
 */
suspend fun clearCache(scaffoldState: BottomSheetScaffoldState) {
    scaffoldState.bottomSheetState.collapse()
}
