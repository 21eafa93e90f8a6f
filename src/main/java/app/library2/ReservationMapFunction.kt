/*
 * Adapts Reservation.fromMap to a (document data, document id) mapping function for query streams.
 */
package app.library2

import com.dorbelia.core.models.Reservation

internal class ReservationMapFunction : (Map<String, Any?>, String) -> Reservation {
    override operator fun invoke(data: Map<String, Any?>, anonymousParameter1: String): Reservation = Reservation.fromMap(data, anonymousParameter1)
}
