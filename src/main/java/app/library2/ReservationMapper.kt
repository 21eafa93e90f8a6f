/*
 * Adapts Reservation.fromMap into a function of document data and id that returns a nullable
 * Reservation.
 */
package app.library2

import com.dorbelia.core.models.Reservation

class ReservationMapper : Function2<Map<String, Any?>, String, Reservation?> {
    override fun invoke(data: Map<String, Any?>, id: String): Reservation? {
        return Reservation.fromMap(data, id)
    }
}
