/*
 * A suspending action that asks the loan view model's download observer to remove the reservation
 * given by the stored string and reservation type.
 */
package app.ui.loans

import kotlinx.coroutines.CoroutineScope
import app.home.LoanViewModel
import com.dorbelia.core.models.ReservationType

class ReservationSubmitCoroutine(
    private val viewModel: LoanViewModel,
    private val value: String,
    private val type: ReservationType
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.downloadObserver.removeReservation(value, type)
    }
}
