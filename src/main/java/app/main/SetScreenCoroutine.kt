/*
 * Shows the sheet on the ExploreLibrary step only when flagState is true; otherwise it changes
 * neither state.
 */
package app.main

import androidx.compose.material.ModalBottomSheetState

import androidx.compose.runtime.MutableState

import app.ui.components.LoginStep

internal suspend fun setScreenCoroutine(
    sheetState: ModalBottomSheetState,
    flagState: MutableState<Boolean>,
    screenState: MutableState<LoginStep>,
) {
    if (flagState.value) {
        screenState.value = LoginStep.ExploreLibrary
        sheetState.show()
    }
}
