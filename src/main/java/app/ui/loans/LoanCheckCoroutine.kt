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
