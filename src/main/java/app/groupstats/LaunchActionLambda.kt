/*
 * Click action that launches one suspend job on scope for viewState, chosen by caseIndex, and then
 * calls onResult at once without waiting for that job. Case 2 and every index outside 0 to 3
 * report true; cases 0, 1 and 3 report false.
 */
package app.groupstats

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchActionLambda(
    val scope: CoroutineScope,
    val onResult: (Boolean) -> Unit,
    val viewState: BottomSheetScaffoldState,
    val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                scope.launch(block = ReloadContinuation(viewState, null) as suspend CoroutineScope.() -> Unit)
                onResult(false)
            }
            1 -> {
                scope.launch { reloadCommunity(viewState) }
                onResult(false)
            }
            2 -> {
                scope.launch { viewState.collectStats() }
                onResult(true)
            }
            3 -> {
                scope.launch(block = ReloadAllContinuation(viewState, null) as suspend CoroutineScope.() -> Unit)
                onResult(false)
            }
            else -> {
                scope.launch(block = StoreAwaitJob(viewState))
                onResult(true)
            }
        }
    }
}
