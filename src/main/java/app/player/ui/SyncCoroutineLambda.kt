package app.player.ui

import app.lists.ListScrollState
import kotlinx.coroutines.CoroutineScope

// Scrolls the list to the index reported by its current state.
class SyncCoroutineLambda(val l0: ListScrollState) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is unused; the call only suspends inside scrollTo.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // The index is read at call time, not at construction, so the list scrolls to whatever
        // index the state reports when the coroutine runs.
        val index = l0.state().index
        l0.scrollTo(index)
    }
}
