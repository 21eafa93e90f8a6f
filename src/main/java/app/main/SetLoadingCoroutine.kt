/*
 * Sets the flag and hides the sheet, and only after hide returns does it switch the step to
 * ExploreLibrary.
 */
package app.main

import androidx.compose.material.ModalBottomSheetState

import androidx.compose.runtime.MutableState

import app.ui.components.LoginStep

internal suspend fun setLoadingCoroutine(
    sheetState: ModalBottomSheetState,
    flagState: MutableState<Boolean>,
    screenState: MutableState<LoginStep>
) {
    flagState.value = true
    sheetState.hide()
    screenState.value = LoginStep.ExploreLibrary
}
