package app.main

import androidx.compose.material.ModalBottomSheetState as ItemScope

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableState as StateFlowHolder

import app.ui.components.LoginStep

internal suspend fun setScreenCoroutine(
    repository: ItemScope,
    flagState: MutableState<Boolean>,
    screenState: StateFlowHolder<LoginStep>,
) {
    // The screen moves to ExploreLibrary before g runs, and neither happens unless the flag is
    // set.
    if (flagState.value) {
        screenState.value = LoginStep.ExploreLibrary
        repository.show()
    }
}
