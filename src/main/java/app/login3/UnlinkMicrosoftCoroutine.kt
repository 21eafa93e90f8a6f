package app.login3

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.cancellation.CancellationException

import com.dorbelia.core.models.AuthProvider
import androidx.compose.runtime.MutableState

// Unlinks the Microsoft account while the loading flag is set; failures are reported to the crash logger.
suspend fun unlinkMicrosoft(
    unlink: suspend (AuthProvider) -> Boolean,
    loadingState: MutableState<Boolean>
) {
    // The flag is cleared after the catch, so it resets whether unlinking succeeds or throws;
    // cancellation still propagates before the reset.
    loadingState.value = true
    try {
        unlink(AuthProvider.Microsoft)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    loadingState.value = false
}
