package app.main

import app.animation2.ItemScope

import app.ordering.StateFlowHolder

import app.ui.components.LoginStep

internal suspend fun setAddLibraryCardCoroutine(
    repository: ItemScope,
    screenState: StateFlowHolder<LoginStep>,
) {
    // The screen switches to AddLibraryCard before g runs.
    screenState.value = LoginStep.AddLibraryCard
    repository.g()
}
