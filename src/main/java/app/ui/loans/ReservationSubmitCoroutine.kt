package app.ui.loans

import kotlinx.coroutines.CoroutineScope as LaunchScope
import app.home.LoanViewModel
import com.dorbelia.core.models.ReservationType

class ReservationSubmitCoroutine(
    private val viewModel: LoanViewModel,
    private val value: String,
    private val type: ReservationType
) : suspend (LaunchScope) -> Unit {
    /**
     * This runs in a launched coroutine, so the reservation removal does not block the caller.
     */
    override suspend fun invoke(scope: LaunchScope) {
        viewModel.downloadObserver.removeReservation(value, type)
    }
}
