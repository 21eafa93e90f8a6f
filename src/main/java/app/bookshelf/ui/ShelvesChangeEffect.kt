package app.bookshelf.ui

import androidx.compose.runtime.State

class ShelvesChangeEffect(
    val onShelves: suspend (List<*>) -> Unit,
    val shelvesState: State<Any?>
) : suspend (Hc.D_2) -> Unit {
    /**
     * Reads the state when the effect runs, so the callback gets the latest shelves list.
     */
    override suspend fun invoke(scope: Hc.D_2) {
        val shelves = shelvesState.value as List<*>
        onShelves(shelves)
    }
}
