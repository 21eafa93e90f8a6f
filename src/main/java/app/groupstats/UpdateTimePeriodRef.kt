/*
 * Adapts a settings callback into a coroutine that asks the view model to update the time period,
 * using the given settings and the shared state.
 */
package app.groupstats

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.CommunitySettings
import app.groups.GroupOverviewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UpdateTimePeriodRef(
    val scope: CoroutineScope,
    val viewModel: GroupOverviewViewModel,
    val timePeriodState: MutableState<Boolean?>,
    val variant: Int,
) : (CommunitySettings) -> Unit {
    override fun invoke(settings: CommunitySettings) {
        // Each call launches a separate coroutine in scope, so invoke returns at once and updates
        // can overlap. The variant field is never read.
        scope.launch {
            viewModel.updateTimePeriod(settings, timePeriodState)
        }
    }
}
