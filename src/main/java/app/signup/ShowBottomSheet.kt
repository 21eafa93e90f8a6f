package app.signup

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends on the sheet's show(), as selectCountryStep does without changing any stage.
 */
suspend fun showBottomSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
