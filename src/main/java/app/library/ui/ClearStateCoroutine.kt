/*
 * Suspend function object that starts a LibraryRepository coroutine on the held scope, then clears
 * firstState and secondState and hides the bottom sheet.
 */
package app.library.ui

import kotlinx.coroutines.CoroutineScope as ScopeHolder
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.profile.BookActionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClearStateCoroutine(
    val message: String,
    val sheetState: SheetState,
    val scope: ScopeHolder,
    val handler: BookActionHandler,
    val scaffoldState: ScaffoldState,
    val title: String,
    val targetState: MutableState<Any?>,
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // launch returns immediately, so the states are cleared and the sheet hidden without
        // waiting for the launched block.
        scope.launch(block = LibraryRepository(handler, message, scaffoldState, title, targetState))
        firstState.value = null
        secondState.value = null
        sheetState.hide()
    }
}
