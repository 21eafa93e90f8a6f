/*
 * Runs the action with the reservation's materialId and swallows any error. In finally it passes
 * false with loadingState to BookLoanScreens.setAddPaperShown.
 */
package app.elridex

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.Reservation

suspend fun cancelReservation(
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
