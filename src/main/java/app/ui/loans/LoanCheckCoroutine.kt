package app.ui.loans

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.Reservation

/**
 * Loading is always cleared afterwards, whether the action finishes or throws.
 */
internal suspend fun checkLoan(action: suspend (Reservation, CanLoanResponseItem?) -> Unit, reservation: Reservation, canLoanFlow: MutableState<CanLoanResponseItem?>, loadingFlow: MutableState<Boolean>) {
    // runCatching swallows every failure of the action, cancellation included, so the caller never
    // sees the error.
    runCatching { action(reservation, canLoanFlow.value) }
    loadingFlow.value = false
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
