package app.library2

import com.dorbelia.core.models.Reservation
import app.ui.compose.mapFlow
import io.reactivex.rxjava3.core.Observable

/**
 * Maps a user id to the flow of that user's reservations.
 */
class ReservationFetcher(val loanRepository: LoanRepository) : io.reactivex.rxjava3.functions.Function<String, Observable<List<Reservation>>> {

    override fun apply(r: String): Observable<List<Reservation>> {
        // The query is limited to 10 reservations; the non-null assertion holds because a uid is
        // always passed.
        val reservationsQuery = loanRepository.getReservationsQuery(r, 10)!!
        return mapFlow(reservationsQuery, ReservationMapper()) as Observable<List<Reservation>>
    }
}
