/*
 * Reads the state's current list when the coroutine runs and hands it to the fetchMaterials
 * suspend callback. A value that is null or not a List fails the cast.
 */
package app.bookshelf.ui

import androidx.compose.runtime.State
import app.ui.loans.SuspendCallbacks
import kotlinx.coroutines.CoroutineScope

class LoadMaterialsCoroutine(private val fetchMaterials: SuspendCallbacks, private val fetchMaterialsState: State<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val materials = fetchMaterialsState.value as List<*>
        this.fetchMaterials(materials)
    }
}
