/*
 * Wraps hiding a Material 3 sheet as a launch-ready suspend block.
 */
package app.library.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class HideSheetAction(
    val sheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends until the hide animation finishes.
        sheetState.hide()
    }
}
