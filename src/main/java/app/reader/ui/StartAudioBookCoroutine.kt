package app.reader.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.cancellation.CancellationException

/**
 * Coroutine that starts an audio book and manages loading state.
 * A failure is logged and reported instead of being thrown.
 */
suspend fun startAudioBookCoroutine(
    controller: suspend () -> Unit,
    loadingState: MutableState<Boolean>
) {
    // The loading flag is cleared after the call whether it succeeds or fails, since the catch
    // does not rethrow failures.
    loadingState.value = true
    try {
        // Cancellation is rethrown; any other error is logged and reported.
        controller()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Log.e(
            "ListenAndRead",
            "onStartAudioBook err $e"
        )
        FirebaseCrashlytics.getInstance().log(
            "ListenAndRead onStartAudioBook err $e"
        )
    }
    loadingState.value = false
}
