/*
 * Marks a checkout active as a suspend body for launch: submitState first shows the given status,
 * and it becomes LoadingState.Finished only when setCheckoutActive returns true. On false it keeps
 * that status. An exception is recorded with Crashlytics and not rethrown, so in that case the
 * state also stays at status.
 */
package app.groupstats

import androidx.compose.runtime.MutableState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dorbelia.core.models.EvmeRiaCheckout
import app.groups.GroupOverviewViewModel
import app.groups.LoadingState
import kotlinx.coroutines.CoroutineScope

class CheckoutSubmitCoroutine(
    private val status: LoadingState,
    private val viewModel: GroupOverviewViewModel,
    private val userId: String,
    private val checkout: EvmeRiaCheckout,
    private val submitState: MutableState<LoadingState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        submitState.value = status
        try {
            if (viewModel.evmeRiaRepository.setCheckoutActive(checkout, userId = userId)) {
                submitState.value = LoadingState.Finished
            }
        }
        catch (e: Exception) {
            e.message
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
