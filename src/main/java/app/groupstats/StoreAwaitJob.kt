/*
 * Collapses the bottom sheet of the stored scaffold state, suspending while the collapse runs.
 */
package app.groupstats

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.BottomSheetScaffoldState

public class StoreAwaitJob(
  public val store: BottomSheetScaffoldState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    store.bottomSheetState.collapse()
  }
}
