package app.main

import androidx.compose.material.ModalBottomSheetState as ItemScope

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableState as StateFlowHolder

import app.ui.components.LoginStep

internal suspend fun setLoadingCoroutine(
    repository: ItemScope,
    flagState: MutableState<Boolean>,
    screenState: StateFlowHolder<LoginStep>
) {
    // The flag is set before e runs, and the screen changes only after e returns.
    flagState.value = true
    repository.hide()
    screenState.value = LoginStep.ExploreLibrary
}
