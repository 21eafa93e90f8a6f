/*
 * Saves a custom gender through a suspending updater while the Gender field is marked as loading
 * in progressState. Any failure other than cancellation is passed to step as "Error: " plus the
 * message, and the loading mark is always cleared in finally.
 */
package app.library.ui

import app.screens.NavUiHelper
import app.ui.loans.DispatchingFunction2
import com.dorbelia.core.models.CustomGender
import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SaveGenderCoroutine(
    val updater: DispatchingFunction2,
    val gender: CustomGender,
    val step: (String) -> Unit,
    val savingState: MutableState<Boolean>,
    val progressState: MutableState<Set<ProfileField>>
) {

    suspend fun run() {
        try {
            savingState.value = false
            NavUiHelper.setLoading(progressState, ProfileField.Gender, true)
            suspendCoroutineUninterceptedOrReturn<Any?> { updater.invoke(gender, it) }
        } catch (e: CancellationException) {
            // Rethrowing cancellation keeps it from being reported through step as an error.
            throw e
        } catch (e: Throwable) {
            step.invoke("Error: " + (e.message ?: ""))
        } finally {
            NavUiHelper.setLoading(progressState, ProfileField.Gender, false)
        }
    }
}
