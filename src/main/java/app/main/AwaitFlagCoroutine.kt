package app.main

import app.animation2.ItemScope

import app.ordering.StateFlowHolder

/**
 * Calls g only when the flag is true at the moment of the call; otherwise nothing happens.
 */
internal suspend fun awaitFlagCoroutine(
    repository: ItemScope,
    flagState: StateFlowHolder<Boolean>
) { if (flagState.value) repository.g() }
