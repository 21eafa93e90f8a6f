/*
 * Collapses the held scaffold's bottom sheet, suspending inside collapse() until it returns; the
 * CoroutineScope argument goes unused.
 */
package app.checkout.confirm

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

class CollectSecondaryFlowJob(
    val notificationJob: BottomSheetScaffoldState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        notificationJob.bottomSheetState.collapse()
    }
}
