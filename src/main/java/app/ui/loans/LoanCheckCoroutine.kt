package app.ui.loans

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.Reservation
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loading is always cleared afterwards, whether the action finishes or throws.
 */
internal suspend fun checkLoan(action: suspend (Reservation, CanLoanResponseItem?) -> Unit, reservation: Reservation, canLoanFlow: MutableState<CanLoanResponseItem?>, loadingFlow: MutableState<Boolean>) {
    // Cancellation propagates to the caller. Any other failure of the action is dropped, since the
    // click handler that launches this has no handler for it; the row reloads once loading ends.
    try {
        action(reservation, canLoanFlow.value)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
    } finally {
        loadingFlow.value = false
    }
}

/** checkLoan as the coroutine CoroutineActionLambda case 0 launches (written from that call; [completion] is unused). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class LoanCheckCoroutine(
    private val action: (Any?, Any?, Any?) -> Unit, private val reservation: Reservation,
    private val canLoanFlow: MutableState<Any?>, private val loadingFlow: MutableState<Boolean>, completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = checkLoan(
        action as suspend (Reservation, CanLoanResponseItem?) -> Unit, reservation,
        canLoanFlow as MutableState<CanLoanResponseItem?>, loadingFlow,
    )
}
