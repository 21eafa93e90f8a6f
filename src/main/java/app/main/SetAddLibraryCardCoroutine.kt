package app.main

import androidx.compose.material.ModalBottomSheetState as ItemScope

import androidx.compose.runtime.MutableState as StateFlowHolder

import app.ui.components.LoginStep

internal suspend fun setAddLibraryCardCoroutine(
    repository: ItemScope,
    screenState: StateFlowHolder<LoginStep>,
) {
    // The screen switches to AddLibraryCard before g runs.
    screenState.value = LoginStep.AddLibraryCard
    repository.show()
}
