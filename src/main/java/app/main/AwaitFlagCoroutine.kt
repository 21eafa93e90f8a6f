package app.main

import androidx.compose.material.ModalBottomSheetState as ItemScope

import androidx.compose.runtime.MutableState as StateFlowHolder

/**
 * Calls g only when the flag is true at the moment of the call; otherwise nothing happens.
 */
internal suspend fun awaitFlagCoroutine(
    repository: ItemScope,
    flagState: StateFlowHolder<Boolean>
) { if (flagState.value) repository.show() }
