package app.ui.loans

import app.home.LoanViewModel
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.ReservationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The home's reservation status button (HomeScreenContent's onItemStatusClick, HomeContent's seventh
 * argument), kind 0: in [scope], a wish asks canLoan first, then the view model's onReservationClick
 * cancels the reservation or turns a loanable wish into a loan.
 */
class CreateRangeToContinuation(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val viewModel: LoanViewModel,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        val reservation = item as Reservation
        return scope.launch {
            val result = if (reservation.reservationType == ReservationType.Wish) viewModel.canLoan(reservation.materialId) else null
            viewModel.onReservationClick(reservation, result)
        }
    }
}
