/*
 * A no-argument function object: it passes true with loadingState to
 * BookLoanScreens.setAddPaperShown, then launches a coroutine in scope that runs the action on the
 * reservation. The launched function's finally block makes the matching call with false.
 */
package app.elridex

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.Reservation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReservationLauncher(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val action: suspend (String) -> Any?,
    private val reservation: Reservation,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // kind 0 runs reserveBook and any other value runs cancelReservation. Both run the same
        // action, so the operation performed depends on the action supplied.
        when (kind) {
            0 -> {
                BookLoanScreens.setAddPaperShown(loadingState, true)
                scope.launch {
                    reserveBook(loadingState, reservation, action)
                }
            }
            else -> {
                BookLoanScreens.setAddPaperShown(loadingState, true)
                scope.launch {
                    cancelReservation(loadingState, reservation, action)
                }
            }
        }
    }
}
