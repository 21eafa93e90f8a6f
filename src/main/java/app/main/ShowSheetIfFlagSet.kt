package app.main

import androidx.compose.material.ModalBottomSheetState

import androidx.compose.runtime.MutableState

/**
 * Shows the sheet only when the flag is true at the moment of the call; otherwise nothing happens.
 */
internal suspend fun showSheetIfFlagSet(
    sheetState: ModalBottomSheetState,
    flagState: MutableState<Boolean>
) { if (flagState.value) sheetState.show() }
