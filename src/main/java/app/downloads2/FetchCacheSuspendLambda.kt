package app.downloads2

import androidx.compose.material.BottomSheetScaffoldState

/**
 * Expands the bottom sheet, unlike refreshCache and clearCache, which collapse it.
 */
suspend fun fetchCache(scaffoldState: BottomSheetScaffoldState) {
    scaffoldState.bottomSheetState.expand()
}
