/*
 * Switches the login step to AddLibraryCard, then shows the sheet so it opens on that step.
 */
package app.main

import androidx.compose.material.ModalBottomSheetState

import androidx.compose.runtime.MutableState

import app.ui.components.LoginStep

internal suspend fun setAddLibraryCardCoroutine(
    sheetState: ModalBottomSheetState,
    screenState: MutableState<LoginStep>,
) {
    screenState.value = LoginStep.AddLibraryCard
    sheetState.show()
}
