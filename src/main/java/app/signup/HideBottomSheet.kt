package app.signup

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the given sheet is hidden; adds nothing else.
 */
suspend fun hideBottomSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
