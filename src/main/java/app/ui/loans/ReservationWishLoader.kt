/*
 * For reservations of type Wish only, fetches loan eligibility for the reserved material and
 * stores it in a Compose state, while other reservation types leave the state untouched.
 */
package app.ui.loans

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.ReservationType

class ReservationWishLoader(
    private val stateHolder: MutableState<CanLoanResponseItem?>,
    private val reservation: Reservation,
    private val loader: suspend (String) -> CanLoanResponseItem?
) {

    suspend fun load() {
        if (reservation.reservationType != ReservationType.Wish) return

        // Any thrown error is swallowed, which leaves the previous state value in place.
        try {
            val canLoan = loader(reservation.materialId)
            stateHolder.value = canLoan
        } catch (error: Throwable) {
            error.message
        }
    }
}
