package app.library2

import com.dorbelia.core.models.Reservation
import app.ui.compose.mapFlow

/**
 * Maps a user id to the flow of that user's reservations.
 */
class ReservationFetcher(val loanRepository: LoanRepository) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(r: Any): Any {
        // The query is limited to 10 reservations; the non-null assertion holds because a uid is
        // always passed.
        val reservationsQuery = loanRepository.getReservationsQuery(r as String, 10)!!
        return mapFlow(reservationsQuery) { map: Map<String, Any>, id: String ->
            Reservation.fromMap(map, id)
        }
    }
}
