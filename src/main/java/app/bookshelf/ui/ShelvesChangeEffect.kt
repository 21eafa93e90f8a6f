/*
 * A suspend action that reads the shelves state when it runs, not when it is built, and passes
 * that list to onShelves.
 */
package app.bookshelf.ui

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class ShelvesChangeEffect(
    val onShelves: suspend (List<*>) -> Unit,
    val shelvesState: State<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shelves = shelvesState.value as List<*>
        onShelves(shelves)
    }
}
