/*
 * Has the same body as cancelReservation: it runs the action with the reservation's materialId,
 * swallows any error, and passes false to setAddPaperShown in finally.
 */
package app.elridex

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.Reservation

suspend fun reserveBook(
    loadingState: MutableState<Boolean>,
    reservation: Reservation,
    action: suspend (String) -> Any?,
) {
    try {
        action.invoke(reservation.materialId)
    } catch (e: Throwable) {
        e.message
    } finally {
        BookLoanScreens.setAddPaperShown(loadingState, false)
    }
}
