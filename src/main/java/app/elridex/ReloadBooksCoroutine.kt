/*
 * Expands the captured scaffold's bottom sheet when the coroutine runs, suspending until expand
 * returns; the scope is ignored.
 */
package app.elridex

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

public class ReloadBooksCoroutine(val scaffoldState: BottomSheetScaffoldState) : suspend (CoroutineScope) -> Unit {
         public override suspend fun invoke(scope: CoroutineScope): Unit { scaffoldState.bottomSheetState.expand() }
}
