/*
 * Suspend function object that shows message in the scaffold's snackbar and suspends until that
 * snackbar is dismissed.
 */
package app.library.ui

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope

class FetchCoroutine(
    val scaffoldState: ScaffoldState,
    val message: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        scaffoldState.snackbarHostState.showSnackbar(message)
    }
}
